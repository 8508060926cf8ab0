/*
 * Loads the user's business info from the card API once a Firebase ID token is ready. The user id
 * sent comes from the app's preferences, not from the captured values. The captured from, id,
 * activity and context pass unchanged to UserDetailsCallback, which handles the reply. A failed
 * token task sends nothing.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;

import com.alvovan.adbanao.app.AppController;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.CardApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class NeevUserTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String from;
    public final String id;
    public final Activity activity;
    public final Context context;

    public NeevUserTokenListener(String from, String id, Activity activity, Context context) {
        this.from = from;
        this.id = id;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String from = this.from;
        String id = this.id;
        Activity activity = this.activity;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // Failure ends the method with no request and no callback.
        if (task.isSuccessful()) {
            // The id is read from the private preferences file named after the app_name
            // string. A missing key yields the "" default.
            String neevUserId = AppController.getInstance().getAppContext().getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE).getString("neev_user_id", "");
            // Only a null id skips the request. An empty id, including the default, is sent like
            // any other.
            if (neevUserId != null) {
                // This uses the card API client, not the main ApiService used by the other token
                // listeners.
                CardApiService neevApi = ApiClient.INSTANCE.getCardApiService();
                GetTokenResult tokenResult = task.getResult();
                String token = tokenResult == null ? null : tokenResult.getToken();
                // A null result or a null token throws NullPointerException before
                // getUserBusinessInfo is called.
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // The captured id is not the id sent in this request. It is only handed on to
                // UserDetailsCallback.
                neevApi.getUserBusinessInfo(token, neevUserId).enqueue(new UserDetailsCallback(from, id, activity, context));
            }
        }
    }
}

/*
 * When a Firebase ID token arrives, reads the stored user id from the app's private shared
 * preferences. It then requests that user's business info from the card API, sending the token and
 * id. The response goes to a UserDetailsCallback carrying the fragment plus the source and card id
 * given here.
 */
package app.evritia.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import com.google.firebase.auth.GetTokenResult;

// Token Result Lister
public final class UserIdTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaFragment get_context;
    public final String source;
    public final String cardId;

    public UserIdTokenListener(NeevEvriTiaFragment neevEvriTiaFragment, String source, String cardId) {
        this.get_context = neevEvriTiaFragment;
        this.source = source;
        this.cardId = cardId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The preferences file is named by the app_name string resource, so every reader using
            // that name shares the same file.
            SharedPreferences prefUser = AppController.getInstance().getAppContext().getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE);
            String userId = prefUser.getString("neev_user_id", "");
            // A missing key yields the empty string, which still passes this check and is sent as
            // the id.
            if (userId != null) {
                ApiClient.INSTANCE.getCardApiService().getUserBusinessInfo(Objects.requireNonNull(task.getResult().getToken()), userId).enqueue(new UserDetailsCallback(this.get_context, this.source, this.cardId));
            }
        }
    }
}

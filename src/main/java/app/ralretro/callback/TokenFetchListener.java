/*
 * Runs when the auth token task finishes. On success it reads the stored user id and calls
 * getUserBusinessInfo with the token and that id. The response is handled by SaveEvriTiaCallback.
 * A failed task does nothing and shows no message.
 */
package app.ralretro.callback;

import android.content.Context;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * Sends the fetched token with the saved Neev user id to the server.
 */
public final class TokenFetchListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaActivity activity;
    public final String from;

    public TokenFetchListener(NeevEvriTiaActivity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            // The file is named after the app_name string.
            String userId = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getString("neev_user_id", "");
            if (userId != null) {
                CardApiService service = ApiClient.INSTANCE.getCardApiService();
                com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
                String token;
                if (result == null) {
                    token = null;
                } else {
                    token = result.getToken();
                }
                // A successful task with no token throws NullPointerException here, and the
                // request is never made.
                Objects.requireNonNull(token);
                // SaveEvriTiaCallback gets the same activity and from value that this listener was
                // created with.
                service.getUserBusinessInfo(token, userId).enqueue(new SaveEvriTiaCallback(activity, from));
            }
        }
    }
}

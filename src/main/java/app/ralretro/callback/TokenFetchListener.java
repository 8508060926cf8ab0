package app.ralretro.callback;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService2;

/**
 * Sends the fetched token with the saved Neev user id to the server.
 */
public final class TokenFetchListener implements OnCompleteListener {
    public final NeevEvriTiaActivity activity;
    public final String from;

    public TokenFetchListener(NeevEvriTiaActivity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        // A failed token fetch ends here with no retry and no message.
        if (tokenResult.isSuccessful()) {
            // Mode 0 is MODE_PRIVATE; the file is named after the app_name string.
            String userId = AppController.getInstance().getContext()
                    .getSharedPreferences(AppController.getInstance().getContext().getString(R.string.app_name), 0)
                    .getString("neev_user_id", "");
            if (userId != null) {
                ApiService2 service = ApiClient.INSTANCE.getApiService();
                o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
                String token;
                if (result == null) {
                    token = null;
                } else {
                    token = result.a;
                }
                // A null result or token throws here instead of sending a request without a token.
                Objects.requireNonNull(token);
                // UserDataCallback gets the same activity and from value that this listener was
                // created with.
                service.getNeevUserData(token, userId).H(new UserDataCallback(activity, from));
            }
        }
    }
}

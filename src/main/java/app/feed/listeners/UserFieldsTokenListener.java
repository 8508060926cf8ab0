/*
 * Runs after an ID token request on the profile update screen. When a token is available, it uses
 * it to fetch the creative designer record for the stored user id and passes the reply to
 * UpdateProfileCallback.
 */
package app.feed.listeners;

import android.util.Log;

import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;

public final class UserFieldsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UpdateMyProfileActivity activity;

    public UserFieldsTokenListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // If the token result or the token itself is missing, the request is never sent.
            Objects.requireNonNull(token);
            apiService.getCreativeDesignersById(token, AppUtilsKt.getStringValue("UserId")).enqueue((retrofit2.Callback) new UpdateProfileCallback(activity));
        } else {
            // A failed token request is only logged. The screen shows no message and its loader
            // state does not change.
            Log.e("UserFieldActivity", "hello");
        }
    }
}

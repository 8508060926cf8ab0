/*
 * After a Firebase ID token arrives, loads business info for the stored neev_user_id from the card
 * API. It forwards the response, together with the fragment and the from and id strings, to
 * UserDetailsCallback. The id is read from app-private shared preferences, and a failed token task
 * does nothing.
 */
package app.ui;

import android.content.Context;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;

public final class NeevUserTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final NewHomeFragment this$0;
    /**
     * This value is passed through untouched to UserDetailsCallback along with $id.
     */
    public final String $from;
    public final String $id;

    public NeevUserTokenListener(NewHomeFragment newHomeFragment, String from, String id) {
        this.this$0 = newHomeFragment;
        this.$from = from;
        this.$id = id;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            // Reads the preferences file named after the app_name string.
            String neevUserId = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getString("neev_user_id", "");
            // A missing key yields the default empty string, which still passes this check.
            if (neevUserId != null) {
                CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
                GetTokenResult result = task.getResult();
                String token;
                if (result == null) {
                    token = null;
                } else {
                    token = result.getToken();
                }
                // A null token throws here, before the card API call is made.
                Objects.requireNonNull(token);
                apiService.getUserBusinessInfo(token, neevUserId).enqueue(new UserDetailsCallback(this$0, $from, $id));
            }
        }
    }
}

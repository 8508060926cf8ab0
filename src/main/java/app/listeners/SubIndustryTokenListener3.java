/*
 * On a successful Firebase ID-token task, requests the list of sub-industries with that token.
 * SubIndustryCallback3 receives the asynchronous response for the new-account screen. Failed tasks
 * are ignored.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class SubIndustryTokenListener3 implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final SubIndustryForNewAccountActivity activity;

    @Override
    public final void onComplete(final Task task) {
        if (task.isSuccessful()) {
            final ApiService baseApi = ApiClient.INSTANCE.getApiService();
            final GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token;
            if (tokenResult == null) {
                token = null;
            }
            else {
                token = tokenResult.getToken();
            }
            // Without a token string this throws NullPointerException, and no request is sent.
            Objects.requireNonNull(token);
            baseApi.getSubIndustries(token).enqueue((retrofit2.Callback) new SubIndustryCallback3(activity));
        }
    }

    public SubIndustryTokenListener3(SubIndustryForNewAccountActivity activity) {
        this.activity = activity;
    }
}

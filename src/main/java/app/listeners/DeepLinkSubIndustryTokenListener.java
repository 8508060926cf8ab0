/*
 * Holds only the user id and the dashboard until the token task completes, so nothing reaches the
 * network before a token exists.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

/**
 * Sends the sub-industry request for userId once a Firebase ID token request finishes, and hands
 * the reply to DeepLinkSubIndustryCallback.
 */
public final class DeepLinkSubIndustryTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Passed unchanged to getSubIndustryInfo along with the token.
     */
    public final String userId;
    public final DashboardActivity dashboard;

    public DeepLinkSubIndustryTokenListener(String userId, DashboardActivity dashboard) {
        this.userId = userId;
        this.dashboard = dashboard;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // If the token task failed, nothing is sent and no callback is made, so the dashboard
        // hears nothing at all.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A missing result leaves the token null, and requireNonNull then throws before the
            // request is built.
            String token = result == null ? null : result.getToken();
            apiService.getSubIndustryInfo(Objects.requireNonNull(token), userId).enqueue(new DeepLinkSubIndustryCallback(dashboard));
        }
    }
}

/*
 * Token callback for the older pro page. After a successful Firebase ID-token fetch, it requests
 * the active pricing plans and passes the result to OldPlansCallback with the activity. A failed
 * task sends nothing.
 */
package app.pro.listeners;

import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class OldProPlanTokenListener implements OnCompleteListener<GetTokenResult> {
    public final OldProVersionActivity activity;

    public OldProPlanTokenListener(OldProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            // Only the token is supplied; all six remaining parameters are passed as null.
            apiService.getActivePricingPlans(token, null, null, null, null, null, null)
                    .enqueue(new OldPlansCallback(activity));
        }
    }
}

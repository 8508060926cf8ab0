package app.main.core.activities;

import com.alvovan.adbanao.activities.NewProVersionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;

/**
 * Once the ID token is ready, fetches the active pricing plans for the new pro page, as
 * OldProPlanTokenListener does for the old one; NewProPlansCallback applies the result.
 */
public final class PlanRetryListener implements OnCompleteListener<GetTokenResult> {
    public final NewProVersionActivity activity;

    public PlanRetryListener(NewProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed token task makes no request.
        if (tokenResult.isSuccessful()) {
            GetTokenResult result = tokenResult.getResult();
            String token = Objects.requireNonNull(result == null ? null : result.getToken());
            // All six filter arguments are null, so no filter is passed.
            ApiClient.INSTANCE.getApiService().getActivePricingPlans(token, null, null, null, null, null, null)
                    .enqueue(new NewProPlansCallback(activity));
        }
    }
}

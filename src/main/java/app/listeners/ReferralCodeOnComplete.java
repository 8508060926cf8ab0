/*
 * Completion listener for a Firebase auth token task that, on success, requests the referral
 * balance for the stored user id. The reply is typed as a map of strings to integers and is
 * handled by a RewardsSummaryCallback bound to ReferAndEarnActivity.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import com.google.firebase.auth.GetTokenResult;

public final class ReferralCodeOnComplete implements OnCompleteListener<GetTokenResult> {
    public final ReferAndEarnActivity activity;

    public ReferralCodeOnComplete(ReferAndEarnActivity referAndEarnActivity) {
        this.activity = referAndEarnActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // If the token task failed, no request is made and the activity gets no callback from this
        // path.
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws when a successful task carries no result or a null token.
            Intrinsics.checkNotNull(token);
            service.getReferralBalance(token, AppUtilsKt.getStringValue("UserId"))
                    .enqueue((retrofit2.Callback<SuperResponse<Map<String, Integer>>>) (retrofit2.Callback) new RewardsSummaryCallback(activity));
        }
    }
}

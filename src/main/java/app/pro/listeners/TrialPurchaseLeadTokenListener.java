/*
 * Token callback for the trial path on the redesigned pro page. After a Firebase ID token arrives,
 * it posts a purchase lead for the selected plan with auto-subscribe false and the fourth flag
 * true, and hands the reply to PurchaseErrorCallback with the activity. A failed token task sends
 * nothing.
 */
package app.pro.listeners;

import com.alvovan.adbanao.model.PurchaseLeadRequest;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class TrialPurchaseLeadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final Redesign1ProActivity activity;

    public TrialPurchaseLeadTokenListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            String userId = AppUtilsKt.getStringValue("UserId");
            // A missing selected plan or plan id throws before the token is even read.
            int planId = Objects.requireNonNull(Objects.requireNonNull(activity.selectedPlan).getId());
            // edit_page falls back to false when the launching Intent lacks that extra, and it is
            // sent as the last request field.
            boolean isUpdatePlan = activity.getIntent().getBooleanExtra("edit_page", false);
            PurchaseLeadRequest request = new PurchaseLeadRequest(userId, planId, false, true, isUpdatePlan);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            apiService.generatePlanPurchaseLead(token, request).enqueue(new PurchaseErrorCallback(activity));
        }
    }
}

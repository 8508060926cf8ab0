/*
 * Token callback registered by RedesignProPurchaseClickListener. After a successful Firebase
 * ID-token fetch, it builds a purchase lead for the selected plan and posts it, passing the reply
 * to PurchaseLeadCallback with the activity. Every request field is read from the activity when
 * the token arrives, not when the buy button was tapped.
 */
package app.pro.listeners;

import android.widget.CheckBox;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PurchaseLeadRequest;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class PurchaseLeadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final Redesign1ProActivity activity;

    public PurchaseLeadTokenListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            String userId = AppUtilsKt.getStringValue("UserId");
            // Both the selected plan and its id must be non-null; if either is missing, this
            // throws before any request is sent.
            int planId = Objects.requireNonNull(Objects.requireNonNull(activity.selectedPlan).getId());
            boolean autoSubscribe = ((CheckBox) activity._$_findCachedViewById(R.id.autoSubscribeCheckbox)).isChecked();
            boolean isUpdatePlan = activity.getIntent().getBooleanExtra("edit_page", false);
            // The fourth flag is fixed at false here. TrialPurchaseLeadTokenListener instead sets
            // it true and forces auto-subscribe to false.
            PurchaseLeadRequest request = new PurchaseLeadRequest(userId, planId, autoSubscribe, false, isUpdatePlan);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            apiService.generatePlanPurchaseLead(token, request).enqueue(new PurchaseLeadCallback(activity));
        }
    }
}

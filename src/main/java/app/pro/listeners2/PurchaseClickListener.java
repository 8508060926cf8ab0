/*
 * Purchase button handler on the plan details screen, made of two independent parts. When
 * currentPlan is set, it hides the button, shows the loader, logs an analytics lead event and
 * requests the signed-in user's ID token, and the flow continues in PaymentTokenListener.
 * Separately, when planItem is set, it tells the static paymentStartListener that the payment flow
 * has started, passing the payable amount.
 */
package app.pro.listeners2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final ProPlanDetails fragment;

    public PurchaseClickListener(ProPlanDetails proPlanDetails) {
        this.fragment = proPlanDetails;
    }

    @Override
    public final void onClick(View view) {
        ProPlanDetails proPlanDetails = this.fragment;
        ProPlanDetails.IpaymentStart ipaymentstart = ProPlanDetails.paymentStartListener;
        Intrinsics.checkNotNullParameter(proPlanDetails, "this$0");
        if (proPlanDetails.currentPlan != null) {
            ((TextView) proPlanDetails._$_findCachedViewById(R.id.buttonPurchasePlan)).setVisibility(8);
            ((LottieAnimationView) proPlanDetails._$_findCachedViewById(R.id.loader)).setVisibility(0);
            // Multiplies the amount by 100, so 499 becomes 49900, and that value is what
            // PaymentTokenListener receives.
            int px100 = proPlanDetails.payableAmount * 100;
            Context context = proPlanDetails.getContext();
            PricingPlan pricingPlan = proPlanDetails.currentPlan;
            Intrinsics.checkNotNull(pricingPlan);
            String keyId = pricingPlan.getKeyId();
            Intrinsics.checkNotNull(keyId);
            Intrinsics.checkNotNullParameter(keyId, "planId");
            // Without a context the analytics event is skipped, but the token request below still
            // runs.
            FirebaseAnalytics instance = context == null ? null : FirebaseAnalytics.getInstance(context);
            Bundle extraBundle = AppUtils.newBundleOne("plan_id", keyId);
            if (instance != null) {
                instance.logEvent("pro_plan_purchase_lead", extraBundle);
            }
            com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user, no token is requested.
            if (currentUser != null) {
                // Passing false lets Firebase return a cached token instead of forcing a refresh.
                Task tokenTask = currentUser.getIdToken(false);
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(new PaymentTokenListener(proPlanDetails, px100, "razor_pay"));
                }
            }
        }
        // This part runs whether or not currentPlan was set, and it reads planItem, not
        // currentPlan.
        PricingPlan pricingPlan2 = proPlanDetails.planItem;
        if (pricingPlan2 != null) {
            ProPlanDetails.IpaymentStart ipaymentstart2 = ProPlanDetails.paymentStartListener;
            if (ipaymentstart2 != null) {
                ipaymentstart2.onPaymentFlowStart(pricingPlan2, proPlanDetails.payableAmount);
            }
        }
    }
}

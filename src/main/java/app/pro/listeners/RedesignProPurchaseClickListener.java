/*
 * Click handler for the redesigned pro page's buy button. It records the amount to charge on the
 * activity, swaps the button for a loading animation, and logs an analytics event carrying the
 * plan's key id. It then requests the signed-in user's Firebase ID token, and
 * PurchaseLeadTokenListener sends the actual purchase lead once that token arrives.
 */
package app.pro.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.util2.AppUtils;

public final class RedesignProPurchaseClickListener implements View.OnClickListener {
    public final Redesign1ProActivity activity;

    public RedesignProPurchaseClickListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PricingPlan selectedPlan = activity.selectedPlan;
        // A discounted amount takes precedence whenever the plan has one; otherwise the full price
        // is used. A null selected plan makes both lookups null, so requireNonNull throws before
        // any view changes.
        if ((selectedPlan == null ? null : selectedPlan.getDiscountAmt()) != null) {
            activity.payableAmount = Objects.requireNonNull(
                    activity.selectedPlan == null ? null : activity.selectedPlan.getDiscountAmt());
        } else {
            activity.payableAmount = Objects.requireNonNull(
                    activity.selectedPlan == null ? null : activity.selectedPlan.getPrice());
        }
        ((RelativeLayout) activity._$_findCachedViewById(R.id.buttonBuy)).setVisibility(View.INVISIBLE);
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.purchaseLoader)).setVisibility(View.VISIBLE);
        // The key id is required for the analytics event. A plan without one throws after the buy
        // button has already been hidden.
        String keyId = Objects.requireNonNull(Objects.requireNonNull(activity.selectedPlan).getKeyId());

        // Log the purchase lead for the selected plan
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = AppUtils.newBundleOne("plan_id", keyId);
        if (analytics != null) {
            analytics.logEvent("pro_plan_purchase_lead", bundle);
        }

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            // Passing false lets Firebase return a cached token unless it has expired. With no
            // signed-in user, nothing further is requested.
            Task<GetTokenResult> task = currentUser.getIdToken(false);
            if (task != null) {
                task.addOnCompleteListener(new PurchaseLeadTokenListener(activity));
            }
        }
    }
}

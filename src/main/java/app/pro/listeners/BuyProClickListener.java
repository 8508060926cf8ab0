/*
 * Starts a paid upgrade when the buy button is tapped. It swaps the buy button for a loader and
 * logs an analytics lead event with the chosen plan's key id. It then asks for the signed-in
 * user's ID token and hands the rest of the payment flow to PaymentTokenCompleteListener. Taps
 * with no selected plan do nothing.
 */
package app.pro.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class BuyProClickListener implements View.OnClickListener {
    public final OldProVersionActivity activity;

    public BuyProClickListener(OldProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectedPlan != null) {
            ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_buySubscription)).setVisibility(8);
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader)).setVisibility(0);
            // The selected index is scaled by 100 (index 3 gives 300) and passed on as the
            // listener's position argument.
            int amount = activity.selectedIndex * 100;
            PricingPlan plan = activity.selectedPlan;
            Intrinsics.checkNotNull(plan);
            String keyId = plan.getKeyId();
            Intrinsics.checkNotNull(keyId);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = AppUtils.newBundleOne("plan_id", keyId);
            if (instance != null) {
                instance.logEvent("pro_plan_purchase_lead", bundle);
            }

            // The payment flow continues once the user's ID token is available.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user, no token request is made and the flow stops here.
            if (user != null) {
                // Passing false asks for the current token rather than forcing a refresh.
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new PaymentTokenCompleteListener(activity, amount, "razor_pay"));
                }
            }
        }
    }
}

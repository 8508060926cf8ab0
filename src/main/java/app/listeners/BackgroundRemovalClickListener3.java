/*
 * Handles the buy button on the background-removal screen by checking the user's subscription plan
 * held in DeepLinkHandler. Free and custom plans get a premium-upgrade dialog whose button is
 * handled by UpgradeDialogListener. Other plans need a credit plan selected in the activity, or
 * else a snackbar asks for one. With a selection, the click shows the payment loader, logs an
 * analytics lead event and requests the signed-in user's ID token. BackgroundRemovalTokenListener
 * then carries on once the token arrives.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.model.CreditPlansModel;
import com.alvovan.adbanao.model.SubscribePlan;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Objects;

import app.ui.dialog.CommonDialog;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;

public final class BackgroundRemovalClickListener3 implements View.OnClickListener {
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalClickListener3(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SubscribePlan plan = DeepLinkHandler.subscribePlan;
        // Only paid, non-custom plans may buy credits
        if (!Objects.equals(plan == null ? null : plan.getMembershipType(), "free")) {
            SubscribePlan currentPlan = DeepLinkHandler.subscribePlan;
            // As with the first check, a null plan is not "custom_plan" and goes on to the
            // purchase path.
            if (!Objects.equals(currentPlan != null ? currentPlan.getUserPlan() : null, "custom_plan")) {
                if (activity.selectedCreditPlan != null) {
                    // 0 is View.VISIBLE; the loader is shown before any network work so the user
                    // sees progress at once.
                    activity._$_findCachedViewById(R.id.loader_payment).setVisibility(0);
                    CreditPlansModel selectedPlan = activity.selectedCreditPlan;
                    Objects.requireNonNull(selectedPlan);
                    // The lead id is the credit amount plus a suffix, so a plan with 50 credits is
                    // logged as "50_plan".
                    String planId = selectedPlan.getCredit() + "_plan";
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("bg_remove_lead_id", planId);
                    if (instance != null) {
                        instance.logEvent("bg_remove_lead", bundle);
                    }
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    // With no signed-in user there is no token to request, so the flow stops after
                    // logging the event.
                    if (user == null) {
                        return;
                    }
                    // false returns the cached ID token unless it has expired;
                    // BackgroundRemovalTokenListener continues once the task completes.
                    Task task = user.getIdToken(false);
                    if (task == null) {
                        return;
                    }
                    task.addOnCompleteListener(new BackgroundRemovalTokenListener(activity));
                    return;
                }
                ConstraintLayout layout = (ConstraintLayout) activity._$_findCachedViewById(R.id.constraint_bg_removal);
                String string = activity.getString(com.adbanao.R.string.select_plan_error);
                AppUtilsKt.showSnackbar(layout, string);
                return;
            }
        }
        // Reached for free and custom plans; the dialog offers an upgrade or a cancel.
        String string = activity.getString(com.adbanao.R.string.go_premium);
        String buyNow = activity.getString(com.adbanao.R.string.buy_now);
        CommonDialog dialog = CommonDialog.newInstance(com.adbanao.R.drawable.no_credit_error, string,
                "You don't have premium plan. Update to pro to buy this plan.", buyNow,
                activity.getString(com.adbanao.R.string.cancel));
        dialog.listener = new UpgradeDialogListener(activity);
        dialog.show(activity.getSupportFragmentManager(), "PremiumDialog");
    }
}

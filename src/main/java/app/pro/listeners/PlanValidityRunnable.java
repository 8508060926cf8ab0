/*
 * Records a completed plan purchase locally and then opens the post-purchase screen. It restores
 * the purchase button and hides the loader. It stores a paid subscription that expires after the
 * plan's validity period, updates the brand account counts in preferences and logs the purchase.
 * Finally it posts AfterPurchaseRunnable one second later.
 */
package app.pro.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.glide.AnalyticsLoggerKt;
import app.collage.template.download.FileDownloader;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity;
import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class PlanValidityRunnable implements Runnable {
    public final PlanDetailsActivity activity;

    public PlanValidityRunnable(PlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((TextView) activity._$_findCachedViewById(R.id.buttonPurchasePlan)).setVisibility(View.VISIBLE);
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
        PricingPlan pricingPlan = activity.pricingPlan;
        Intrinsics.checkNotNull(pricingPlan);
        Calendar calendar = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR, so a 30-day plan bought today gets an expiry date 30
        // days from now; the validity is cast to int first.
        calendar.add(6, (int) pricingPlan.getValidity_in_days());
        Integer credit = pricingPlan.getCredit();
        String keyIdText = String.valueOf(pricingPlan.getKeyId());
        String formatDate = FileDownloader.formatDate(calendar.getTime());
        SubscribePlan plan = new SubscribePlan(credit, keyIdText, formatDate, "paid", null, 0, 0, null, null);
        // The new subscription goes into a static field and replaces any previous one.
        DeepLinkHandler.subscribePlan = plan;
        AppUtilsKt.saveString("membership_type", "paid");
        // When the plan has no brand account allowance, fixed values 1 and 0 are written for the
        // allowance and remaining keys.
        if (pricingPlan.getAllowBrandAccounts() == null) {
            AppUtils.putIntPref(com.adbanao.R.string.app_name, AppUtils.requireAppContext("allow_brand_account", "key"), 0, "allow_brand_account", 1);
            AppUtils.putIntPref(com.adbanao.R.string.app_name, AppUtils.requireAppContext("remaining_brand_accounts", "key"), 0, "remaining_brand_accounts", 0);
        } else {
            AppUtilsKt.saveInt("allow_brand_account", pricingPlan.getAllowBrandAccounts());
            // Recompute the remaining brand accounts from the plan's allowance.
            int remainingAccounts = AppUtilsKt.getIntValue("remaining_brand_accounts");
            // Worked cases: stored 0 with allowance 5 gives 4; stored 2 with allowance 5 gives 3;
            // stored 6 with allowance 5 stays 6.
            if (remainingAccounts == 0) {
                remainingAccounts = (int) pricingPlan.getAllowBrandAccounts() - 1;
            } else {
                if ((int) pricingPlan.getAllowBrandAccounts() >= remainingAccounts) {
                    remainingAccounts = (int) pricingPlan.getAllowBrandAccounts() - remainingAccounts;
                }
            }
            AppUtilsKt.saveInt("remaining_brand_accounts", remainingAccounts);
        }

        PricingPlan currentPlan = activity.pricingPlan;
        String keyId;
        if (currentPlan == null) {
            keyId = null;
        } else {
            keyId = currentPlan.getKeyId();
        }
        Intrinsics.checkNotNull(keyId);
        AnalyticsLoggerKt.logPurchase(activity, keyId, activity.purchaseCount);
        // A Handler built without arguments binds to the calling thread's looper, so this must run
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(new AfterPurchaseRunnable(activity), 1000L);
    }
}

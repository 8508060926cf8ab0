/*
 * Finishes a successful purchase on the pro screen: it swaps the loader back for the buy button,
 * builds a paid SubscribePlan from the activity's selectedPlan and saves the membership and
 * brand-account counts. It then logs the purchase and, one second later, runs
 * OpenAfterPurchaseRunnable. The activity's selectedPlan must be set, with a validity and a key
 * id, before this runs, or requireNonNull throws.
 */
package app.pro.listeners;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Calendar;
import java.util.Objects;

import app.collage.template.download.FileDownloader;
import app.glide.AnalyticsLoggerKt;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;

public final class PurchaseCompleteRunnable implements Runnable {
    public final Redesign1ProActivity activity;

    public PurchaseCompleteRunnable(Redesign1ProActivity redesign1ProActivity) {
        this.activity = redesign1ProActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Visibility 0 is VISIBLE and 8 is GONE, so the buy button returns and the purchase loader
        // disappears.
        Redesign1ProActivity redesign1ProActivity = this.activity;
        ((RelativeLayout) redesign1ProActivity._$_findCachedViewById(R.id.buttonBuy)).setVisibility(0);
        ((LottieAnimationView) redesign1ProActivity._$_findCachedViewById(R.id.purchaseLoader)).setVisibility(8);
        PricingPlan pricingPlan = redesign1ProActivity.selectedPlan;
        Objects.requireNonNull(pricingPlan);
        // Expiry is counted from now: a 30-day plan gives today plus 30 days, formatted by
        // FileDownloader.formatDate.
        Calendar instance = Calendar.getInstance();
        Integer validity_in_days = pricingPlan.getValidity_in_days();
        Objects.requireNonNull(validity_in_days);
        // 6 is Calendar.DAY_OF_YEAR
        instance.add(6, validity_in_days);
        SubscribePlan subscribePlan = new SubscribePlan(pricingPlan.getCredit(), String.valueOf(pricingPlan.getKeyId()), FileDownloader.formatDate(instance.getTime()), "paid", null, 0, 0, null, null);
        // The new plan is kept in the static DeepLinkHandler.subscribePlan, which
        // SubscriptionCheckListener reads for expiry and credit.
        DeepLinkHandler.subscribePlan = subscribePlan;
        AppUtilsKt.saveString("membership_type", "paid");
        // When the plan has no brand-account limit, both brand-account prefs are written through
        // putIntPref instead of saveInt.
        if (pricingPlan.getAllowBrandAccounts() == null) {
            AppUtils.putIntPref(com.adbanao.R.string.app_name, AppUtils.requireAppContext("allow_brand_account", "key"), 0, "allow_brand_account", 1);
            AppUtils.putIntPref(com.adbanao.R.string.app_name, AppUtils.requireAppContext("remaining_brand_accounts", "key"), 0, "remaining_brand_accounts", 0);
        } else {
            Integer allowBrandAccounts = pricingPlan.getAllowBrandAccounts();
            Objects.requireNonNull(allowBrandAccounts);
            AppUtilsKt.saveInt("allow_brand_account", allowBrandAccounts);
            // Worked cases with an allowance of 5: a stored remaining of 0 becomes 4, a stored 2
            // becomes 3, and a stored 7 stays 7 because 5 >= 7 fails.
            int intValue = AppUtilsKt.getIntValue("remaining_brand_accounts");
            if (intValue == 0) {
                Integer allowBrandAccounts2 = pricingPlan.getAllowBrandAccounts();
                Objects.requireNonNull(allowBrandAccounts2);
                intValue = allowBrandAccounts2.intValue() - 1;
            } else {
                Integer allowBrandAccounts3 = pricingPlan.getAllowBrandAccounts();
                Objects.requireNonNull(allowBrandAccounts3);
                if (allowBrandAccounts3.intValue() >= intValue) {
                    Integer allowBrandAccounts4 = pricingPlan.getAllowBrandAccounts();
                    Objects.requireNonNull(allowBrandAccounts4);
                    intValue = allowBrandAccounts4.intValue() - intValue;
                }
            }
            AppUtilsKt.saveInt("remaining_brand_accounts", intValue);
        }
        PricingPlan pricingPlan2 = redesign1ProActivity.selectedPlan;
        String keyId = pricingPlan2 == null ? null : pricingPlan2.getKeyId();
        Objects.requireNonNull(keyId);
        // payableAmount is read from the activity as it stands when this runs.
        AnalyticsLoggerKt.logPurchase(redesign1ProActivity, keyId, redesign1ProActivity.payableAmount);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new OpenAfterPurchaseRunnable(redesign1ProActivity), 1000L);
    }
}

/*
 * Runs when a subscription on the older pro page is activated. It restores the buy button, hides
 * the loader, publishes a paid SubscribePlan built from the selected plan, updates the
 * brand-account preferences, and logs the purchase. It then posts OpenPlanPurchaseRunnable to open
 * the after-purchase screen a second later. State is shared with the activity through selectedPlan
 * and selectedIndex, and with the rest of the app through DeepLinkHandler.subscribePlan and stored
 * preferences.
 */
package app.pro.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Calendar;
import java.util.Objects;

import app.collage.template.download.FileDownloader;
import app.glide.AnalyticsLoggerKt;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;

public final class SubscriptionActivateRunnable implements Runnable {
    public final OldProVersionActivity activity;

    public SubscriptionActivateRunnable(OldProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((RelativeLayout) activity._$_findCachedViewById(R.id.rl_buySubscription)).setVisibility(View.VISIBLE);
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
        PricingPlan selectedPlan = Objects.requireNonNull(activity.selectedPlan);
        Calendar calendar = Calendar.getInstance();
        // The expiry is the current time plus the plan's validity in days; for example, a 30-day
        // plan expires 30 days from now. A plan with no validity throws here.
        calendar.add(Calendar.DAY_OF_YEAR, Objects.requireNonNull(selectedPlan.getValidity_in_days()));
        SubscribePlan subs = new SubscribePlan(
                selectedPlan.getCredit(),
                String.valueOf(selectedPlan.getKeyId()),
                FileDownloader.formatDate(calendar.getTime()),
                "paid",
                null,
                0,
                0,
                null,
                null
        );
        // Setting this static field makes the new plan visible to any other code that reads
        // DeepLinkHandler.subscribePlan.
        DeepLinkHandler.subscribePlan = subs;
        AppUtilsKt.saveString("membership_type", "paid");
        // A plan with no brand-account limit writes fixed values for both brand-account keys
        // through AppUtils.putIntPref. Only plans that do have a limit go through the calculation
        // below.
        if (selectedPlan.getAllowBrandAccounts() == null) {
            AppUtils.putIntPref(com.adbanao.R.string.app_name, AppUtils.requireAppContext("allow_brand_account", "key"), 0,
                    "allow_brand_account", 1);
            AppUtils.putIntPref(com.adbanao.R.string.app_name, AppUtils.requireAppContext("remaining_brand_accounts", "key"), 0,
                    "remaining_brand_accounts", 0);
        } else {
            AppUtilsKt.saveInt("allow_brand_account", Objects.requireNonNull(selectedPlan.getAllowBrandAccounts()));
            int oldAllowedBrandAccount = AppUtilsKt.getIntValue("remaining_brand_accounts");
            int newAllowBrandAccount;
            // Worked cases with a plan limit of 5: a stored remaining of 0 saves 4, a stored 2
            // saves 3, and a stored 7 is left at 7.
            if (oldAllowedBrandAccount == 0) {
                newAllowBrandAccount = Objects.requireNonNull(selectedPlan.getAllowBrandAccounts()) - 1;
            } else if (Objects.requireNonNull(selectedPlan.getAllowBrandAccounts()) >= oldAllowedBrandAccount) {
                newAllowBrandAccount = Objects.requireNonNull(selectedPlan.getAllowBrandAccounts()) - oldAllowedBrandAccount;
            } else {
                newAllowBrandAccount = oldAllowedBrandAccount;
            }
            oldAllowedBrandAccount = newAllowBrandAccount;
            AppUtilsKt.saveInt("remaining_brand_accounts", oldAllowedBrandAccount);
        }
        PricingPlan currentPlan = activity.selectedPlan;
        String keyId = currentPlan == null ? null : currentPlan.getKeyId();
        // The key id is read again from the activity's field, so selectedPlan must still be set
        // when execution reaches this point.
        AnalyticsLoggerKt.logPurchase(activity, Objects.requireNonNull(keyId), activity.selectedIndex);
        // The no-argument Handler binds to the calling thread's looper, so this runnable must run
        // on a looper thread. The after-purchase screen opens about 1000 ms later.
        new Handler().postDelayed(new OpenPlanPurchaseRunnable(activity), 1000L);
    }
}

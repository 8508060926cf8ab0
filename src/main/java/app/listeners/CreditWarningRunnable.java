/*
 * Delayed task on the dashboard that shows an upgrade dialog warning the user about free credits.
 * It records the given date under "update_to_pro_dialog_date" and picks the message from the
 * credit count in the plan held by DeepLinkHandler, which must already be loaded.
 */
package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.ui.dialog.UpgradeToProDialog;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class CreditWarningRunnable implements Runnable {
    public final DashboardActivity activity;
    public final String date;

    @Override
    public final void run() {
        DashboardActivity activity = this.activity;
        String date = this.date;
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Runs only while the dashboard reports that it has started and finished its location
        // check; otherwise nothing is saved or shown.
        if (activity.isStarted && activity.isLocationChecked) {
            activity.isLocationChecked = true;
            // The date is stored before the plan checks below, so it is saved even if those checks
            // throw.
            AppUtilsKt.saveString("update_to_pro_dialog_date", date);
            Bundle bundle = new Bundle();
            DeepLinkHandler instance = DeepLinkHandler.INSTANCE;
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            // Throws if no plan or no credit count is set.
            Intrinsics.checkNotNull(subscribePlan);
            Integer userCredit = subscribePlan.getUserCredit();
            Intrinsics.checkNotNull(userCredit);
            // A credit count of exactly 0 selects the exhausted message; any other value, such as
            // 3, selects the about-to-exhaust message.
            bundle.putString("message", userCredit.intValue() == 0 ? "Opps!! All your Free Credits are exhausted. Upgrade to our Premium Plan to enjoy quality creatives." : "Hey, Your Free Credits are about to exhaust. Upgrade to our Premium Plans to enjoy quality creatives.");
            UpgradeToProDialog upgradeToProDialog = new UpgradeToProDialog();
            upgradeToProDialog.setArguments(bundle);
            if (!upgradeToProDialog.isAdded()) {
                // Shown through the activity's support fragment manager with the tag
                // "UpdateToProDialog".
                upgradeToProDialog.show(activity.getSupportFragmentManager(), "UpdateToProDialog");
            }
        }
    }

    public CreditWarningRunnable(DashboardActivity dashboardActivity, String date) {
        this.activity = dashboardActivity;
        this.date = date;
    }
}

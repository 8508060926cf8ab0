package app.listeners;

import android.content.IntentSender;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of an update availability check and starts an update flow when one is
 * available.
 */
public final class DashboardUpdateSuccessListener implements OnSuccessListener {

    public final DashboardActivity activity;

    public DashboardUpdateSuccessListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        DashboardActivity dashboardActivity = this.activity;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
        // 2: an update is available
        if (appUpdateInfo.updateAvailability() == 2) {
            try {
                // Type 0 is tried before type 1. num stays null when neither is allowed, and then
                // nothing starts.
                Integer num = null;
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                    num = 0;
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    num = 1;
                }
                // Only type 0 gives dashboardHelper's value to the update manager before the flow
                // starts.
                if (num != null && num.intValue() == 0) {
                    dashboardActivity.getAppUpdateManager().registerListener((com.google.android.play.core.install.InstallStateUpdatedListener) dashboardActivity.getDashboardHelper());
                }
                if (num != null) {
                    dashboardActivity.getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, num, dashboardActivity, 1991);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}

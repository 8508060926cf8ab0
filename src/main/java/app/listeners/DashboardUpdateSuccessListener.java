/*
 * Handles a successful Play Core query for app update info on the dashboard, and starts the in-app
 * update flow when an update is available. A flexible update is chosen when it is allowed,
 * otherwise an immediate one. For a flexible update, the dashboard helper is registered for
 * install state changes first. Exceptions from starting the flow are printed and not rethrown.
 */
package app.listeners;

import android.content.IntentSender;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardUpdateSuccessListener implements OnSuccessListener {

    public final DashboardActivity activity;

    public DashboardUpdateSuccessListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // The listener is raw-typed, so the result is cast here; any other type of result would
        // throw ClassCastException outside the try block.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any other availability state leaves the dashboard untouched, for example when no update
        // exists or an update is already in progress.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // FLEXIBLE is tried before IMMEDIATE. num stays null when neither is allowed, and then
                // nothing starts.
                Integer num = null;
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    num = AppUpdateType.FLEXIBLE;
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    num = AppUpdateType.IMMEDIATE;
                }
                // Only FLEXIBLE gives dashboardHelper's value to the update manager before the flow
                // starts.
                if (num != null && num.intValue() == AppUpdateType.FLEXIBLE) {
                    // The cast means getDashboardHelper must return an
                    // InstallStateUpdatedListener. If it does not, the ClassCastException is
                    // caught below and no flow starts.
                    activity.getAppUpdateManager().registerListener((com.google.android.play.core.install.InstallStateUpdatedListener) activity.getDashboardHelper());
                }
                if (num != null) {
                    // The flow's result returns to the activity under request code 1991, and its
                    // result handling has to match that number.
                    activity.getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, num, activity, 1991);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}

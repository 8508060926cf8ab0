/*
 * Dashboard drawer click handler that asks the user to confirm logout in a CommonDialog with yes
 * and no buttons, then closes the drawer. The dialog's answer is handled by a
 * PremiumDialogListener bound to the same activity.
 */
package app.listeners;

import android.view.View;

import app.ui.dialog.CommonDialog;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.adbanao.R;

public final class LogoutClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public LogoutClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        String string = dashboardActivity.getString(R.string.you_want_logout);
        String string2 = dashboardActivity.getString(R.string.yes);
        CommonDialog newInstance = CommonDialog.newInstance(R.drawable.ic_logout, "", string, string2, dashboardActivity.getString(R.string.no));
        // The listener is attached before show, so it is in place before any button can be
        // pressed.
        newInstance.listener = new PremiumDialogListener(dashboardActivity);
        // isAdded keeps show from running on a fragment that is already attached.
        if (!newInstance.isAdded()) {
            newInstance.show(dashboardActivity.getSupportFragmentManager(), "Logoutdialog");
        }
        // The drawer closes at once, without waiting for the dialog's answer.
        dashboardActivity.closeDrawer();
    }
}

/*
 * Add-account handler for the multi-account dialog. It allows adding an account only when the
 * stored remaining_brand_accounts count is non-zero and the current plan's membership type is not
 * "free"; in that case it notifies the listener and dismisses. Otherwise it shows a non-cancelable
 * NoAccessDialog as a child of the dialog.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SubscribePlan;
import com.adbanao.R;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class MultiAccountAccessClickListener implements View.OnClickListener {
    public final MultiAccountDialog multiAccountDialog;

    public MultiAccountAccessClickListener(MultiAccountDialog multiAccountDialog) {
        this.multiAccountDialog = multiAccountDialog;
    }

    @Override
    public final void onClick(View view) {
        // Reads the preferences file named after the app_name string in private mode (0). A
        // missing key counts as 0, which denies access.
        if (AppController.getInstance().getAppContext().getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0).getInt("remaining_brand_accounts", 0) != 0) {
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            // A null plan gives null, which differs from "free", so a missing plan passes this
            // check.
            if (!Intrinsics.areEqual(subscribePlan == null ? null : subscribePlan.getMembershipType(), "free")) {
                MultiAccountDialog.AccountListener accountListener = this.multiAccountDialog.listener;
                if (accountListener != null) {
                    accountListener.onAddAccount();
                }
                this.multiAccountDialog.dismiss();
                return;
            }
        }
        NoAccessDialog noAccessDialog = new NoAccessDialog();
        noAccessDialog.setArguments(new Bundle());
        noAccessDialog.setCancelable(false);
        if (!noAccessDialog.isAdded()) {
            noAccessDialog.show(this.multiAccountDialog.getChildFragmentManager(), "NoAccessMultiAccountDialog");
        }
    }
}

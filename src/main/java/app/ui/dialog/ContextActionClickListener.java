/*
 * Opens the pro upgrade page through the deep-link handler and then closes the upgrade dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.util.DeepLinkHandler;

public final class ContextActionClickListener implements View.OnClickListener {
    public final UpgradeToProDialog dialog;

    public ContextActionClickListener(UpgradeToProDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        UpgradeToProDialog dialog = this.dialog;
        // The context is null once the dialog is detached; the page is then skipped, but the
        // dialog is still dismissed.
        Context context = dialog.getContext();
        if (context != null) {
            DeepLinkHandler.INSTANCE.openProPage(context);
        }
        dialog.dismiss();
    }
}

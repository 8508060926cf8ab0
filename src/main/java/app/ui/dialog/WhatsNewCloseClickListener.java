/*
 * Click handler that dismisses the what's-new dialog it holds and ignores the clicked view.
 */
package app.ui.dialog;

import android.view.View;

public final class WhatsNewCloseClickListener implements View.OnClickListener {
    public final WhatsNewDialog whatsNewDialog;

    public WhatsNewCloseClickListener(WhatsNewDialog whatsNewDialog) {
        this.whatsNewDialog = whatsNewDialog;
    }

    @Override
    public final void onClick(View view) {
        this.whatsNewDialog.dismiss();
    }
}

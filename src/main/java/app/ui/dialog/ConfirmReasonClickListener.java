/*
 * On tap, tells the slide-show dialog's listener that it was closed if a listener is set. It then
 * dismisses the dialog in either case, so a missing listener never keeps it open.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmReasonClickListener implements View.OnClickListener {
    public final SlideShowDialog dialog;

    public ConfirmReasonClickListener(SlideShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        SlideShowDialog dialog = this.dialog;
        SlideShowDialog.ShareListener listener = dialog.listener;
        if (listener != null) {
            listener.onClose();
        }
        dialog.dismiss();
    }
}

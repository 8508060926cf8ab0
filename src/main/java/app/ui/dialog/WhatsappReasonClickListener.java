/*
 * Reports the literal choice "Whatsapp" to the slide-show dialog's share listener when one is
 * present, and dismisses the dialog whether or not it was notified.
 */
package app.ui.dialog;

import android.view.View;

public final class WhatsappReasonClickListener implements View.OnClickListener {
    public final SlideShowDialog dialog;

    public WhatsappReasonClickListener(SlideShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        SlideShowDialog dialog = this.dialog;
        SlideShowDialog.ShareListener listener = dialog.listener;
        if (listener != null) {
            listener.onShare("Whatsapp");
        }
        dialog.dismiss();
    }
}

/*
 * Notifies the slideshow dialog's listener, when set, that Twitter was picked for sharing, and
 * dismisses the dialog in either case.
 */
package app.ui.dialog;

import android.view.View;

public final class TwitterShareClickListener implements View.OnClickListener {
    public final SlideShowDialog dialog;

    public TwitterShareClickListener(SlideShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onShare("Twitter");
        }
        dialog.dismiss();
    }
}

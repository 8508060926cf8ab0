/*
 * Asks the low-credit dialog's listener, if present, to start the watch-ad path, and then closes
 * the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class ShareOptionV8Listener implements View.OnClickListener {
    public final LowCreditDialog dialog;

    public ShareOptionV8Listener(LowCreditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onWatchAdClicked();
        }
        dialog.dismiss();
    }
}

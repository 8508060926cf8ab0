/*
 * Calls the background-removal preview's listener through onDismiss, if a listener is set, and
 * then closes the preview dialog in every case.
 */
package app.ui.dialog;

import android.view.View;

public final class SaveOptionClickListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog2 dialog;

    public SaveOptionClickListener(RemoveBgPreviewDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onDismiss();
        }
        dialog.dismiss();
    }
}

/*
 * Dismisses the background-removal preview dialog. Unlike SaveOptionClickListener, it does not
 * call the dialog's listener.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissProgressClickListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog2 dialog;

    public DismissProgressClickListener(RemoveBgPreviewDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

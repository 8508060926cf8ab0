/*
 * Dismisses the text-entry dialog on tap and notifies no listener, so whatever was typed is
 * discarded.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final AddTextDialog dialog;

    public CloseDialogClickListener(AddTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}

/*
 * Click handler that forwards a click to the dialog's TemplateSelectionListener by calling
 * onCreateOwnRequested. It does nothing when no listener is set.
 */
package app.cartoon.script.dialogs;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final TemplateConfirmDialog dialog;
    public ConfirmDialogClickListener(TemplateConfirmDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View it) {
        TemplateConfirmDialog store = this.dialog;
        TemplateConfirmDialog.TemplateSelectionListener listener = store.listener;
        if (listener != null) {
            listener.onCreateOwnRequested();
        }

    }
}

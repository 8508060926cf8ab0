/*
 * On a click, calls onCancel on the dialog's SaveCancelListener when one is set, then dismisses
 * the dialog.
 */
package app.slideshow;

import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final CreateMessageTemplateDialog dialog;

    public CancelDialogClickListener(CreateMessageTemplateDialog createMessageTemplateDialog) {
        this.dialog = createMessageTemplateDialog;
    }

    @Override
    public final void onClick(View view) {
        CreateMessageTemplateDialog dialog = this.dialog;
        // The listener is read at click time, so one set after this object was built is still
        // called.
        CreateMessageTemplateDialog.SaveCancelListener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismiss();
    }
}

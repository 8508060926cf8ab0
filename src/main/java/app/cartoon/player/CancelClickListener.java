/*
 * Handles the cancel button of a TemplatePreviewDialog. It stores the dialog's current
 * selectedFrame through saveSelectedFrame, calls onCancel on the PreviewListener if one is set,
 * and then dismisses the dialog.
 */
package app.cartoon.player;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
        TemplatePreviewDialog.PreviewListener previewListener = templatePreviewDialog.listener;
        if (previewListener != null) {
            previewListener.onCancel();
        }
        templatePreviewDialog.dismiss();
    }

    public CancelClickListener(TemplatePreviewDialog dialog) {
        this.dialog = dialog;
    }
}

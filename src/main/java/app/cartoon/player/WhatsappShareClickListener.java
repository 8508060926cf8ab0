/*
 * Handles the WhatsApp share button of a TemplatePreviewDialog. It saves the current
 * selectedFrame, passes "Whatsapp" with the outro flag and copied caption to onApply when a
 * PreviewListener is set, and dismisses the dialog. Unlike the download button, it makes no
 * outro-frame check.
 */
package app.cartoon.player;

import android.view.View;

public final class WhatsappShareClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
        TemplatePreviewDialog.PreviewListener previewListener = templatePreviewDialog.listener;
        if (previewListener != null) {
            previewListener.onApply("Whatsapp", templatePreviewDialog.outroAnimationSelected, templatePreviewDialog.copiedCaption);
        }
        templatePreviewDialog.dismiss();
    }

    public WhatsappShareClickListener(TemplatePreviewDialog dialog) {
        this.dialog = dialog;
    }
}

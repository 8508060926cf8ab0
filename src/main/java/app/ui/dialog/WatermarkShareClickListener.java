/*
 * Share handler for the template preview dialog. It saves the selected frame and calls the
 * listener's onSave with the fixed target "Whatsapp" plus the dialog's current download, enabled,
 * tag and outro-animation state. It logs an analytics event when downloading, then dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class WatermarkShareClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog templatePreviewDialog;

    public WatermarkShareClickListener(TemplatePreviewDialog templatePreviewDialog) {
        this.templatePreviewDialog = templatePreviewDialog;
    }

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.templatePreviewDialog;
        // Runs first, before the listener is called.
        templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
        TemplatePreviewDialog.PreviewListener previewListener = this.templatePreviewDialog.listener;
        if (previewListener != null) {
            // A null selectedTag is sent as an empty string.
            previewListener.onSave("Whatsapp", this.templatePreviewDialog.isDownloading, this.templatePreviewDialog.isEnabled, java.util.Objects.toString(this.templatePreviewDialog.selectedTag, ""), this.templatePreviewDialog.isOutroAnimationChecked);
        }
        // The own_watermark_used event is logged, with an empty bundle, only when isDownloading is
        // true.
        if (this.templatePreviewDialog.isDownloading) {
            Context requireContext = this.templatePreviewDialog.requireContext();
            FirebaseAnalytics instance = requireContext == null ? null : FirebaseAnalytics.getInstance(requireContext);
            Bundle bundle = new Bundle();
            if (instance != null) {
                instance.logEvent("own_watermark_used", bundle);
            }
        }
        this.templatePreviewDialog.dismiss();
    }
}

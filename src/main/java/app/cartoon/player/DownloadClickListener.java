/*
 * Handles the download button of a TemplatePreviewDialog. When the download may go ahead, it saves
 * the selected frame, passes "download", the outro flag and the copied caption to the
 * PreviewListener's onApply, and dismisses the dialog. When it may not, it shows a toast and
 * leaves the dialog open so the user can pick a frame or clear the option.
 */
package app.cartoon.player;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.model.SubscribePlan;

import app.util.DeepLinkHandler;

public final class DownloadClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        // The download goes straight through when the outro option is off, when a frame is
        // selected, or when hasFrame is set. Only an outro that is checked with no frame and
        // hasFrame false falls through to the plan check below.
        if (!templatePreviewDialog.outroAnimationSelected || templatePreviewDialog.selectedFrame != null || templatePreviewDialog.hasFrame) {
            templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
            TemplatePreviewDialog.PreviewListener previewListener = templatePreviewDialog.listener;
            if (previewListener != null) {
                previewListener.onApply("download", templatePreviewDialog.outroAnimationSelected, templatePreviewDialog.copiedCaption);
            }
            templatePreviewDialog.dismiss();
            templatePreviewDialog.dismiss();
            return;
        }
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // A null subscribePlan gives a null membership type, which does not equal "free". Such a
        // user is treated as non-free and gets the toast.
        SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
        // non-free users must pick an outro frame while the option is checked
        if (!kotlin.jvm.internal.Intrinsics.areEqual(subscribePlan == null ? null : subscribePlan.getMembershipType(), "free")) {
            Toast.makeText(templatePreviewDialog.getContext(), "Select any outro animation OR unchecked the option", 0).show();
            return;
        }
        // Only free users reach this point, with the outro checked and no frame, and their
        // download still goes ahead with outroAnimationSelected true.
        templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
        TemplatePreviewDialog.PreviewListener downloadListener = templatePreviewDialog.listener;
        if (downloadListener != null) {
            downloadListener.onApply("download", templatePreviewDialog.outroAnimationSelected, templatePreviewDialog.copiedCaption);
        }
        templatePreviewDialog.dismiss();
        templatePreviewDialog.dismiss();
    }

    public DownloadClickListener(TemplatePreviewDialog dialog) {
        this.dialog = dialog;
    }
}

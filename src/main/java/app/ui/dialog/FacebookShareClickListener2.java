/*
 * Click handler in a TemplatePreviewDialog for the Facebook share target. It stores the chosen
 * frame, reports a save request with the dialog's current options to the PreviewListener, logs an
 * analytics event when isDownloading is set, and closes the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookShareClickListener2 implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    public FacebookShareClickListener2(TemplatePreviewDialog templatePreviewDialog) {
        this.dialog = templatePreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        Intrinsics.checkNotNullParameter(templatePreviewDialog, "this$0");
        // The frame is stored before onSave runs.
        templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
        TemplatePreviewDialog.PreviewListener previewListener = templatePreviewDialog.listener;
        if (previewListener != null) {
            // A null selectedTag reaches the listener as an empty string, not as null. The three
            // boolean options are passed exactly as the dialog holds them at click time.
            previewListener.onSave("Facebook", templatePreviewDialog.isDownloading, templatePreviewDialog.isEnabled, java.util.Objects.toString(templatePreviewDialog.selectedTag, ""), templatePreviewDialog.isOutroAnimationChecked);
        }
        // The event is logged only when isDownloading is set, under the name "own_watermark_used"
        // with an empty Bundle.
        if (templatePreviewDialog.isDownloading) {
            Context context = templatePreviewDialog.requireContext();
            FirebaseAnalytics mFirebaseAnalytics;
            if (context == null) {
                mFirebaseAnalytics = null;
            } else {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
            Bundle bundle = new Bundle();
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent("own_watermark_used", bundle);
            }
        }
        // Dismissal comes last and happens whether or not a listener is set.
        templatePreviewDialog.dismiss();
    }
}

/*
 * Click handler in a TemplatePreviewDialog for the Instagram share target. It stores the selected
 * frame, sends a save request to the PreviewListener with the dialog's current options, logs an
 * analytics event when isDownloading is set, and then closes the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class InstagramShareClickListener2 implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    public InstagramShareClickListener2(TemplatePreviewDialog templatePreviewDialog) {
        this.dialog = templatePreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        Intrinsics.checkNotNullParameter(templatePreviewDialog, "this$0");
        // The frame is saved before the listener is called.
        templatePreviewDialog.saveSelectedFrame(templatePreviewDialog.selectedFrame);
        TemplatePreviewDialog.PreviewListener previewListener = templatePreviewDialog.listener;
        if (previewListener != null) {
            // The first argument names the target, "Instagram". A null selectedTag is sent as an
            // empty string, and the three flags are passed as they stand at click time.
            previewListener.onSave("Instagram", templatePreviewDialog.isDownloading, templatePreviewDialog.isEnabled, java.util.Objects.toString(templatePreviewDialog.selectedTag, ""), templatePreviewDialog.isOutroAnimationChecked);
        }
        // Only the isDownloading case logs "own_watermark_used", with an empty Bundle. Other
        // clicks log nothing.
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
        // The dialog closes whether or not a listener was set.
        templatePreviewDialog.dismiss();
    }
}

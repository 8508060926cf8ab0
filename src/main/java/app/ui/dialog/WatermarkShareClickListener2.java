/*
 * Handles a share button of the template preview dialog. It saves the selected frame and calls the
 * listener's onSave with the fixed target "Twitter", the dialog's isDownloading and isEnabled
 * flags, its selected tag and its outro animation flag. When isDownloading is set, it logs an
 * "own_watermark_used" analytics event. It always dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkShareClickListener2 implements View.OnClickListener {
    public final TemplatePreviewDialog fragment;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.saveSelectedFrame(fragment.selectedFrame);
        TemplatePreviewDialog.PreviewListener listener = fragment.listener;
        if (listener != null) {
            // Objects.toString turns a null selectedTag into "", so onSave never receives null for
            // it.
            listener.onSave("Twitter", fragment.isDownloading, fragment.isEnabled, java.util.Objects.toString(fragment.selectedTag, ""), fragment.isOutroAnimationChecked);
        }
        // The event depends only on isDownloading. It is logged even when no listener is set.
        if (fragment.isDownloading) {
            Context context = fragment.requireContext();
            FirebaseAnalytics analytics;
            if (context == null) {
                analytics = null;
            } else {
                analytics = FirebaseAnalytics.getInstance(context);
            }
            Bundle bundle = new Bundle();
            if (analytics != null) {
                analytics.logEvent("own_watermark_used", bundle);
            }
        }
        fragment.dismiss();
    }

    public WatermarkShareClickListener2(TemplatePreviewDialog fragment) {
        this.fragment = fragment;
    }
}

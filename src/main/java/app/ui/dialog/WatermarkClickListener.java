/*
 * Saves the chosen frame and reports the save to the listener with the "Other" option and the
 * dialog's current flags. It logs an own_watermark_used analytics event when downloading, then
 * closes the preview.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class WatermarkClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog host;

    public WatermarkClickListener(TemplatePreviewDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.saveSelectedFrame(host.selectedFrame);
        if (host.listener != null) {
            // A null selectedTag is sent as an empty string, so the listener never receives null
            // for the tag.
            host.listener.onSave(
                    "Other",
                    host.isDownloading,
                    host.isEnabled,
                    java.util.Objects.toString(host.selectedTag, ""), host.isOutroAnimationChecked
            );
        }
        if (host.isDownloading) {
            Context context = host.requireContext();
            FirebaseAnalytics firebaseAnalytics = context == null ? null : FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("own_watermark_used", bundle);
            }
        }
        host.dismiss();
    }
}

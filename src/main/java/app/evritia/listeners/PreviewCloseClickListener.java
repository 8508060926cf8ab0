/*
 * Click handler that finishes the preview activity it holds, closing the preview screen. The
 * clicked view is never read.
 */
package app.evritia.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaPreviewActivity;

public final class PreviewCloseClickListener implements View.OnClickListener {

    public final EvriTiaPreviewActivity activity;

    public PreviewCloseClickListener(EvriTiaPreviewActivity evriTiaPreviewActivity) {
        this.activity = evriTiaPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}

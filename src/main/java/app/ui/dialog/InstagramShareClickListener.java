/*
 * Tells the slideshow dialog's listener, when present, that Instagram sharing was chosen. It
 * closes the dialog whether or not a listener exists.
 */
package app.ui.dialog;

import android.view.View;

public final class InstagramShareClickListener implements View.OnClickListener {
    public final SlideShowDialog dialog;

    public InstagramShareClickListener(SlideShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onShare("Instagram");
        }
        dialog.dismiss();
    }
}

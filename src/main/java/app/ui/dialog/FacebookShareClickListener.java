/*
 * Reports a Facebook share to the slideshow dialog's listener, if one is set, then dismisses the
 * dialog either way.
 */
package app.ui.dialog;

import android.view.View;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final SlideShowDialog dialog;

    public FacebookShareClickListener(SlideShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onShare("Facebook");
        }
        dialog.dismiss();
    }
}

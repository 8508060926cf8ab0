/*
 * Click listener for the Pexels choice of the image source dialog: it calls the listener's
 * onPexelsClick when a listener is set, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmDismissClickListener implements View.OnClickListener {
    public final ImageSourceDialog dialog;
    @Override
    public final void onClick(View view) {
        ImageSourceDialog dialog = this.dialog;
        ImageSourceDialog.ImageSourceListener listener = dialog.listener;
        if(listener != null) {
            listener.onPexelsClick();
        }

        // The dialog closes whether or not a listener was set.
        dialog.dismiss();
    }


    public ConfirmDismissClickListener(ImageSourceDialog dialog) {
        this.dialog = dialog;
    }
}

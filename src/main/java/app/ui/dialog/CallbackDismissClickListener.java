/*
 * Click listener for the gallery choice of the image source dialog: it notifies the dialog's
 * listener, when one is set, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class CallbackDismissClickListener implements View.OnClickListener {
    public final ImageSourceDialog dialog;
    @Override
    public final void onClick(View view) {
        ImageSourceDialog dialog = this.dialog;
        ImageSourceDialog.ImageSourceListener listener = dialog.listener;
        if(listener != null) {
            listener.onGalleryClick();
        }

        // The dialog closes whether or not a listener was set.
        dialog.dismiss();
    }


    public CallbackDismissClickListener(ImageSourceDialog dialog) {
        this.dialog = dialog;
    }
}

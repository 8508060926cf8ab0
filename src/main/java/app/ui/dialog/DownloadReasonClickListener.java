/*
 * Reports the download choice to the slide-show dialog's listener, then dismisses the dialog
 * whether or not a listener is set.
 */
package app.ui.dialog;

import android.view.View;

import com.adbanao.R;

public final class DownloadReasonClickListener implements View.OnClickListener {
    public final SlideShowDialog dialog;

    public DownloadReasonClickListener(SlideShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        SlideShowDialog dialog = this.dialog;
        SlideShowDialog.ShareListener listener = dialog.listener;
        if (listener != null) {
            // Unlike the other share choices, this label comes from a string resource, so it
            // follows the app's locale.
            String string = dialog.getString(R.string.download);
            listener.onShare(string);
        }
        dialog.dismiss();
    }
}

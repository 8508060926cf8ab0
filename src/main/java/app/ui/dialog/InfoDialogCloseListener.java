/*
 * Click handler that dismisses the video sample dialog it holds and ignores the clicked view.
 */
package app.ui.dialog;

import android.view.View;

public final class InfoDialogCloseListener implements View.OnClickListener {
    public final VideoSampleDialog videoSampleDialog;

    public InfoDialogCloseListener(VideoSampleDialog videoSampleDialog) {
        this.videoSampleDialog = videoSampleDialog;
    }

    @Override
    public final void onClick(View view) {
        this.videoSampleDialog.dismiss();
    }
}

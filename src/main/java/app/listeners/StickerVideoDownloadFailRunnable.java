/*
 * Runs when a sticker video download fails. It dismisses the progress dialog, then shows a long
 * toast saying the video failed to download.
 */
package app.listeners;

import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;

public final class StickerVideoDownloadFailRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final EditActivity activity;

    public StickerVideoDownloadFailRunnable(ProgressDialog2 progressDialog, EditActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so the toast appears with no progress dialog left open.
        AppUtils.dismissDialog(progressDialog, "$progressDialog", activity, "this$0");
        AppUtils.showToastAfterClose(activity, activity, "Fail to download the video", Toast.LENGTH_LONG);
    }
}

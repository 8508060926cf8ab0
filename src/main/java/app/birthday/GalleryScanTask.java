/*
 * Runnable that dismisses the progress dialog and, when a saved file is given, asks the media
 * scanner to index it as a JPEG and shows a long toast saying the image was saved; a null file
 * only dismisses the dialog.
 */
package app.birthday;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.alvovan.adbanao.birthday.BirthdayHomeActivity;
import com.adbanao.R;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

public final class GalleryScanTask implements Runnable {
    public final ProgressDialog2 dialog;
    public final File file;
    public final BirthdayHomeActivity activity;
    public final void run(){
        DialogFragment dialog = this.dialog;
        File file = this.file;
        Activity activity = this.activity;
        dialog.dismiss();
        if(file != null) {
            // Make the saved image visible in the gallery
            MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{"image/jpeg"}, (MediaScannerConnection.OnScanCompletedListener) null);
            // The toast appears as soon as the scan is requested, not when it finishes, since no
            // completion listener is passed to scanFile.
            Toast.makeText(activity, activity.getString(R.string.image_save_to_gallery), Toast.LENGTH_LONG).show();
        }
        return;
    }
    public GalleryScanTask(ProgressDialog2 dialog,File file,BirthdayHomeActivity activity) {
        this.dialog = dialog;
        this.file = file;
        this.activity = activity;
    }
}

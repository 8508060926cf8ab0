package app.ui.dialog;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Ends the progress display, then tells the user that the font download failed.
 */
public final class FontDownloadErrorRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final FontSelectDialog fragment;
    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        Fragment fragment = this.fragment;
        progressDialog.finishProgress();
        // requireContext throws if the fragment is no longer attached when this runs.
        Toast.makeText(fragment.requireContext(), "Error downloading the fonts", Toast.LENGTH_LONG).show();
    }


    public FontDownloadErrorRunnable(ProgressDialog2 progressDialog, FontSelectDialog fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }
}

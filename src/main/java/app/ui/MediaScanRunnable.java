/*
 * Asks the media scanner to index the saved collage file as a PNG so the gallery can list it, then
 * shows the saved-to-gallery toast. With a null file, nothing happens.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.adbanao.R;

import java.io.File;

public final class MediaScanRunnable implements Runnable {
    public final File         $collageFile;
    public final LogoFragment this$0;

    @Override  public final void run() {
        File          file                                 = this.$collageFile;
        LogoFragment logoFragment = this.this$0;

        // Make the saved image visible in the gallery
        if (file != null) {
            // The null callback means nothing reports when the scan finishes; the toast below
            // shows right away.
            MediaScannerConnection.scanFile(logoFragment.requireContext(),
                    new String[]{file.getPath()},
                    new String[]{"image/png"}, null);
            // requireContext throws if the fragment is detached by now.
            Toast.makeText(logoFragment.requireContext(),
                    logoFragment.getString(R.string.log_save_to_gallery), Toast.LENGTH_LONG).show();
        }
    }

    public MediaScanRunnable(File collageFile, LogoFragment logoFragment) {
        this.$collageFile = collageFile;
        this.this$0 = logoFragment;
    }
}

/*
 * When run, deletes the named file from the fragment's cache directory.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import java.io.File;

public final class DeleteCacheFileRunnable implements java.lang.Runnable {
    public final NewHomeFragment fragment;
    public final String outputFileName;

    public DeleteCacheFileRunnable(NewHomeFragment fragment, String outputFileName) {
        this.fragment = fragment;
        this.outputFileName = outputFileName;
    }

    @java.lang.Override
    public final void run() {
        NewHomeFragment fragment = this.fragment;
        String outputFileName = this.outputFileName;
        // The fragment must still be attached when this runs, since requireContext throws
        // otherwise; the boolean from delete is ignored, so a missing file goes unreported.
        new File(fragment.requireContext().getCacheDir().getPath() + "/" + outputFileName).delete();
    }
}

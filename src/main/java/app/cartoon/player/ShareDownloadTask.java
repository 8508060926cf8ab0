/*
 * A runnable that picks a target folder for a video and hands the download to FileDownloader,
 * which reports back through a FileDownloadCallback holding the fragment and the completion
 * callback. A plain download (shareVia "download" without private storage) goes to a subfolder of
 * the public DCIM directory, or of the app's own external DCIM directory if resolving the public
 * one throws. Every other combination uses the app's own Pictures directory. The file name is
 * built by AppUtils from the prefix "mediastudio_" and the ".mp4" suffix.
 */
package app.cartoon.player;

import android.os.Environment;

import app.collage.template.download.FileDownloader;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ShareDownloadTask implements Runnable {
     public ShareDownloadTask(String downloadUrl, CartoonPlayerFragment fragment, String shareVia, boolean privateStorage, Function1 onShareDownloadDone) {
        this.downloadUrl = downloadUrl;
        this.fragment = fragment;
        this.shareVia = shareVia;
        this.privateStorage = privateStorage;
        this.onShareDownloadDone = onShareDownloadDone;
    }

    public final String downloadUrl;
    public final CartoonPlayerFragment fragment;
    public final String shareVia;
    public final boolean privateStorage;
    public final Function1 onShareDownloadDone;

    @Override
    public final void run() {
        String url = this.downloadUrl;
        CartoonPlayerFragment playerFragment = this.fragment;
        String via = this.shareVia;
        boolean usePrivateStorage = this.privateStorage;
        Function1 onDone = this.onShareDownloadDone;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        // These checks throw if the URL, fragment, mode or callback is null, before any directory
        // is touched; privateStorage is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(url, "$downloadUrl");
        Intrinsics.checkNotNullParameter(playerFragment, "this$0");
        Intrinsics.checkNotNullParameter(via, "$shareVia");
        Intrinsics.checkNotNullParameter(onDone, "$onShareDownloadDone");
        String targetPath;
        if (Intrinsics.areEqual(via, "download") && !usePrivateStorage) {
            File dir;
            try {
                // If resolving the public DCIM path throws, the catch falls back to the
                // app-specific external DCIM folder with the same subfolder name.
                dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "MediaStudio/");
            } catch (Exception e) {
                dir = new File(playerFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), "MediaStudio/");
            }
            // Creates the folder and any missing parents; if the folder already exists, nothing
            // happens.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            targetPath = dir.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(targetPath, "dir.absolutePath");
        } else {
            File picturesDir = playerFragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when shared storage is unavailable, so a Pictures
            // folder under the app's cache directory is used instead.
            if (picturesDir == null) {
                picturesDir = new File(playerFragment.requireActivity().getCacheDir(), Environment.DIRECTORY_PICTURES);
                picturesDir.mkdirs();
            }
            targetPath = picturesDir.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(targetPath, "path.absolutePath");
        }

        // The download runs with the chosen folder's absolute path. Completion goes to
        // FileDownloadCallback, which gets the onDone function and the fragment.
        FileDownloader.downloadFile( url, targetPath, AppUtils.appendTimeMillis(AppUtils.newBuilderWithString("mediastudio_"), ".mp4"), new FileDownloadCallback(onDone, playerFragment));

    }
}

/*
 * Starts the download of the activity's current video URL into a folder chosen by mode. In
 * "download" mode the target is an AdBanao folder under the public DCIM directory, created when
 * missing. If that lookup throws, the app's own DCIM directory is used instead. In any other mode
 * the target is the app's external files root. The file name is built from the current time plus a
 * fixed suffix. Completion goes to a VideoDownloadCallback that carries the activity, the done
 * callback, the mode and a video MIME type.
 */
package app.cartoon.ui;

import android.os.Environment;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;

import java.io.File;

import app.collage.template.download.FileDownloader;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayCartoonShareRunnable implements Runnable {
    public final PlayCartoonVideoActivity activity;
    public final String shareVia;
    public final Function0 onShareDownloadDone;

    public PlayCartoonShareRunnable(PlayCartoonVideoActivity playCartoonVideoActivity, String shareVia, Function0 onShareDownloadDone) {
        this.activity = playCartoonVideoActivity;
        this.shareVia = shareVia;
        this.onShareDownloadDone = onShareDownloadDone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayCartoonVideoActivity activity = this.activity;
        String shareVia = this.shareVia;
        Function0 onShareDownloadDone = this.onShareDownloadDone;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
        Intrinsics.checkNotNullParameter(onShareDownloadDone, "$onShareDownloadDone");
        String videoUrl = activity.videoUrl;
        String path = null;
        if (Intrinsics.areEqual(shareVia, "download")) {
            File dir = null;
            try {
                // Any exception from the public directory lookup switches to the app-specific DCIM
                // directory in the catch below.
                dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "AdBanao/");
            } catch (Exception e) {
                dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "AdBanao/");
            }
            if (!dir.exists()) {
                // mkdirs also creates any missing parent folders.
                dir.mkdirs();
            }
            path = dir.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(path, "dir.absolutePath");
        } else {
            // When external storage is unavailable this is null, path stays null, and
            // String.valueOf below turns it into the text "null".
            File externalFilesDir = activity.getExternalFilesDir((String) null);
            if (externalFilesDir != null) {
                path = externalFilesDir.getPath();
            }
            path = String.valueOf(path);
        }
        // The name comes from AppUtils.trimTimestampPrefix applied to the current time in
        // milliseconds, with "_cartoon.mp4" as suffix; the mode is passed on so the callback can
        // choose between saving and sharing.
        FileDownloader.downloadFile(videoUrl, path,
                AppUtils.trimTimestampPrefix(-6, String.valueOf(System.currentTimeMillis()),
                        "this as java.lang.String).substring(startIndex)", "_cartoon.mp4"),
                new VideoDownloadCallback(activity, onShareDownloadDone, shareVia, "video/*"));
    }
}

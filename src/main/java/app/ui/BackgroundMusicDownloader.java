/*
 * Runnable that starts downloading a theme music track into the app's cache directory. It does
 * nothing when the captured file is null. Otherwise it builds a cache file name from the music
 * string, finds the cache directory through the fragment's context, and passes the download to
 * FileDownloader. An AudioDownloadCallback carries the fragment, the file, the text-to-speech URL
 * and the progress dialog on to the next step.
 */
package app.ui;

import android.content.Context;

import app.collage.template.download.FileDownloader;
import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class BackgroundMusicDownloader implements Runnable {

    /**
     * May be null; a null file makes run() return at once, leaving the progress dialog as it is.
     */
    public final File file;

    public final BackgroundSelectFragment3 downloadFragment;

    public final String backgroundMusic;
    public final String textToSpeechUrl;
    public final ProgressDialog2 progressDialog;

    public BackgroundMusicDownloader(File file, BackgroundSelectFragment3 downloadFragment, String backgroundMusic, String textToSpeechUrl, ProgressDialog2 progressDialog) {
        this.file = file;
        this.downloadFragment = downloadFragment;
        this.backgroundMusic = backgroundMusic;
        this.textToSpeechUrl = textToSpeechUrl;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        File file = this.file;
        BackgroundSelectFragment3 downloadFragment = this.downloadFragment;
        String backgroundMusic = this.backgroundMusic;
        String textToSpeechUrl = this.textToSpeechUrl;
        ProgressDialog2 progressDialog = this.progressDialog;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        Intrinsics.checkNotNullParameter(backgroundMusic, "$backgroundMusic");
        Intrinsics.checkNotNullParameter(textToSpeechUrl, "$textToSpeechUrl");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        if (file != null) {
            // AppUtils builds the name from the "theme_music_" prefix, the music string and the
            // ".mp3" suffix.
            String fileName = AppUtils.appendHashCode(backgroundMusic, AppUtils.newBuilderWithString("theme_music_"), ".mp3");
            Context context = downloadFragment.getContext();
            File cacheDir;
            // A detached fragment has no context, so cacheDir stays null and the branch below ends
            // the progress instead of downloading.
            if (context == null) {
                cacheDir = null;
            } else {
                cacheDir = context.getCacheDir();
            }
            if (cacheDir == null) {
                progressDialog.finishProgress();
                return;
            }
            Intrinsics.checkNotNull(cacheDir);
            FileDownloader.downloadFile(backgroundMusic, cacheDir.getPath(), fileName, new AudioDownloadCallback(downloadFragment, file, textToSpeechUrl, progressDialog));
        }
    }
}

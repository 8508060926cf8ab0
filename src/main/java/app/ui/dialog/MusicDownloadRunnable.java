package app.ui.dialog;

import java.io.File;

/**
 * Starts the theme music download for file and backgroundMusic, handing progressDialog along.
 */
public final class MusicDownloadRunnable implements Runnable {
    public final File file;
    public final PlayAudioDialog playAudioDialog;
    public final String backgroundMusic;
    public final ProgressDialog2 progressDialog;

    public MusicDownloadRunnable(File file, PlayAudioDialog playAudioDialog, String backgroundMusic, ProgressDialog2 progressDialog2) {
        this.file = file;
        this.playAudioDialog = playAudioDialog;
        this.backgroundMusic = backgroundMusic;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void run() {
        File file = this.file;
        PlayAudioDialog playAudioDialog = this.playAudioDialog;
        String backgroundMusic = this.backgroundMusic;
        ProgressDialog2 progressDialog2 = this.progressDialog;
        // A null file skips the download entirely, and this runnable then leaves progressDialog
        // untouched.
        if (file != null) {
            playAudioDialog.downloadThemeMusic(file, backgroundMusic, progressDialog2);
        }
    }
}

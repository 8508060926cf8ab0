/*
 * Mixes the text-to-speech recording with the theme music through VideoGeneratorUtil. The shared
 * progress dialog is passed along, and OutputFileHandler receives the result.
 */
package app.ui.dialog;

import java.io.File;

import app.video.task.VideoGeneratorUtil;

public final class TextToSpeechRunnable implements Runnable {
    public final File themeMusicFile;
    public final PlayAudioDialog host;
    public final File textToSpeechFile;
    public final ProgressDialog2 progressDialog;

    public TextToSpeechRunnable(File themeMusicFile, PlayAudioDialog host, File textToSpeechFile, ProgressDialog2 progressDialog) {
        this.themeMusicFile = themeMusicFile;
        this.host = host;
        this.textToSpeechFile = textToSpeechFile;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        // Nothing happens when there is no theme music file or the host is detached. Checking
        // getActivity first keeps requireActivity below from throwing.
        if (themeMusicFile != null && host.getActivity() != null) {
            VideoGeneratorUtil.INSTANCE.mixBackgroundAudio(
                    textToSpeechFile.getPath(),
                    themeMusicFile.getPath(),
                    host.requireActivity(),
                    progressDialog,
                    new OutputFileHandler(progressDialog, host)
            );
        }
    }
}

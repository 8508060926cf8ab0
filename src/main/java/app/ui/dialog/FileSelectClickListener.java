/*
 * Ends the audio dialog on tap. If an audio file was set, it is handed to the listener as ready;
 * otherwise the listener is told the audio was closed. The dialog is dismissed in both cases, and
 * a null listener only skips the callback.
 */
package app.ui.dialog;

import android.view.View;

import java.io.File;

public final class FileSelectClickListener implements View.OnClickListener {
    public final PlayAudioDialog dialog;

    public FileSelectClickListener(PlayAudioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        PlayAudioDialog dialog = this.dialog;
        File audioFile = dialog.audioFile;
        if (audioFile != null) {
            PlayAudioDialog.PlayAudioListener listener = dialog.listener;
            if (listener != null) {
                listener.onAudioReady(audioFile);
            }
        } else {
            PlayAudioDialog.PlayAudioListener listener = dialog.listener;
            if (listener != null) {
                listener.onAudioClosed();
            }
        }
        dialog.dismiss();
    }
}

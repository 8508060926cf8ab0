/*
 * Click listener that closes the audio playback dialog it was built with whenever the bound view
 * is tapped; the clicked view itself is not used.
 */
package app.ui.dialog;

import android.view.View;

public final class AudioDialogDismissClickListener implements View.OnClickListener {
    public final PlayAudioDialog dialog;
    @Override
    public final void onClick(View view) {
        PlayAudioDialog dialog = this.dialog;
        dialog.dismiss();
    }


    public AudioDialogDismissClickListener(PlayAudioDialog dialog) {
        this.dialog = dialog;
    }
}

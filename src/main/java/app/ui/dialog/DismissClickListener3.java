package app.ui.dialog;

import android.view.View;

/**
 * Closes the audio dialog without any other action.
 */
public final class DismissClickListener3 implements View.OnClickListener {
    public final PlayAudioDialog dialog;
    @Override
    public final void onClick(View view) {
        PlayAudioDialog dialog = this.dialog;
        dialog.dismiss();
    }


    public DismissClickListener3(PlayAudioDialog dialog) {
        this.dialog = dialog;
    }
}

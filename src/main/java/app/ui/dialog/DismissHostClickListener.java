/*
 * Closes the audio-playing dialog it was constructed with, and reports nothing to other listeners.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissHostClickListener implements View.OnClickListener {
    public final PlayAudioDialog host;

    public DismissHostClickListener(PlayAudioDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.dismiss();
    }
}

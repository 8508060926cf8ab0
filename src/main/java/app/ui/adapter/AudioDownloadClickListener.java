/*
 * Row click listener that passes the audio file and name at its position to itemSelectCallback,
 * with an empty first argument and 0 as the action code, unlike the play listener's codes 1 and 2.
 */
package app.ui.adapter;

import android.view.View;

public final class AudioDownloadClickListener implements View.OnClickListener {
    public final AudioAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.itemSelectCallback.invoke(
                "", 0,
                owner.audioList.get(position).getAudioFile(), owner.audioList.get(position).getAudioName()
        );
    }

    public AudioDownloadClickListener(AudioAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

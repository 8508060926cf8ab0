/*
 * Toggles sample playback for one artist row and reports start or stop through
 * callback.onArtistSelected, passing true or false as the play flag. Tapping a row that is already
 * playing stops it.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.AudioArtistModel;

public final class SamplePlayClickListener implements View.OnClickListener {
    public final ArtistAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (owner.artists.get(position).isSamplePlaying()) {
            owner.artists.get(position).setSamplePlaying(false);
            owner.callback.onArtistSelected(owner.artists.get(position), false, false);
        } else {
            // Every flag is cleared before this row's flag is set. So starting row 3 while row 1
            // plays leaves only row 3 marked.
            for (AudioArtistModel artist : owner.artists) {
                artist.setSamplePlaying(false);
            }
            owner.artists.get(position).setSamplePlaying(true);
            owner.callback.onArtistSelected(owner.artists.get(position), true, false);
        }
        // This is set on both stop and start, so it points to the last tapped row even when
        // nothing is playing.
        owner.sampleSelectedPosition = position;
        owner.notifyDataSetChanged();
    }

    public SamplePlayClickListener(ArtistAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

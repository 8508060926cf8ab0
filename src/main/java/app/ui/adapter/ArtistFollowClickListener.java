/*
 * Row click listener that passes the item at its bound position in the adapter's audioList to
 * itemSelectCallback, with 0 as the second argument.
 */
package app.ui.adapter;

import android.view.View;

public final class ArtistFollowClickListener implements View.OnClickListener {
    public final AudioJingleAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.itemSelectCallback.invoke(owner.audioList.get(position), 0);
    }

    public ArtistFollowClickListener(AudioJingleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

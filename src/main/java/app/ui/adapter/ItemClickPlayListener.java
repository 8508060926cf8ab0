/*
 * Row click listener that updates the artist adapter's selectedPosition, redraws the list, and
 * reports the artist to callback.onArtistSelected with the flags false and true.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemClickPlayListener implements View.OnClickListener {
    public final ArtistAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // A free row (isFree returns the string "true") is always selected. Any other row is
        // selected only when multiSelect is set, and otherwise the selection is cleared to -1.
        if ("true".equals(owner.artists.get(position).isFree())) {
            owner.selectedPosition = position;
        } else {
            if (owner.multiSelect) {
                owner.selectedPosition = position;
            } else {
                owner.selectedPosition = -1;
            }
        }
        owner.notifyDataSetChanged();
        owner.callback.onArtistSelected(owner.artists.get(position), false, true);
    }

    public ItemClickPlayListener(ArtistAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

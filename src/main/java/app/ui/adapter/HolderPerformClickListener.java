/*
 * Click listener that forwards a tap to the same holder's artistFrame through performClick, so
 * that frame's own click handling runs.
 */
package app.ui.adapter;

import android.view.View;

public final class HolderPerformClickListener implements View.OnClickListener {
    public final ArtistAdapter.ArtistViewHolder holder;

    @Override
    public final void onClick(View view) {
        holder.artistFrame.performClick();
    }

    public HolderPerformClickListener(ArtistAdapter.ArtistViewHolder holder) {
        this.holder = holder;
    }
}

/*
 * Click listener that hands the RejectedPosterAdapter's poster at a captured position to the
 * action callback's onDeleteClick.
 */
package app.adapter;

import android.view.View;

public final class ItemPrimaryClickListener implements View.OnClickListener {
    public final RejectedPosterAdapter owner;
    public final int position;

    public ItemPrimaryClickListener(RejectedPosterAdapter rejectedPosterAdapter, int position) {
        this.owner = rejectedPosterAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The poster is looked up in getPosters() at click time, using the position fixed at
        // construction.
        this.owner.getActionCallback().onDeleteClick(this.owner.getPosters().get(this.position));
    }
}

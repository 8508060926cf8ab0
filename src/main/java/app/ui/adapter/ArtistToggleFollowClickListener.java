/*
 * Row click listener that flips the follow flag of the politician at its position, redraws the
 * whole adapter, and reports the item with its new flag through onActionClick.
 */
package app.ui.adapter;

import android.view.View;

public final class ArtistToggleFollowClickListener implements View.OnClickListener {
    public final PoliticianAdapter2 owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The flag flips before the callback, so onActionClick receives the new follow state.
        owner.getPoliticians().get(position).setFollow(
                !owner.getPoliticians().get(position).isFollow());
        // The redraw happens before the callback, so whatever the callback does starts with the
        // row already showing the flipped state.
        owner.notifyDataSetChanged();
        owner.getOnActionClick().invoke(
                owner.getPoliticians().get(position),
                owner.getPoliticians().get(position).isFollow()
        );
    }

    public ArtistToggleFollowClickListener(PoliticianAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

/*
 * Row click listener that passes the politician at its bound position to the adapter's onItemClick
 * callback, leaving the follow flag and the list unchanged.
 */
package app.ui.adapter;

import android.view.View;

public final class FollowArtistClickListener implements View.OnClickListener {
    public final PoliticianAdapter2 owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.getOnItemClick().invoke(owner.getPoliticians().get(position));
    }

    public FollowArtistClickListener(PoliticianAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

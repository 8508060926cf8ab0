package app.ui.adapter;

import android.view.View;

public final class ArtistToggleFollowClickListener implements View.OnClickListener {
    public final PoliticianAdapter2 owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The flag flips before the callback, so onFollowChanged receives the new follow state.
        owner.politicians.get(position).setFollow(
                !owner.politicians.get(position).isFollow());
        owner.notifyDataSetChanged();
        owner.onActionClick.onFollowChanged(
                owner.politicians.get(position),
                owner.politicians.get(position).isFollow()
        );
    }

    public ArtistToggleFollowClickListener(PoliticianAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

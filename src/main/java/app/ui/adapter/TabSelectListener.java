package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a SocialMediaPacksAdapter item that handles the selection of an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a SocialMediaPacksAdapter and a position.
 * When the item is clicked, it sets the selectedPosition of the SocialMediaPacksAdapter to the position of the clicked item,
 * calls the onItemClick callback of the SocialMediaPacksAdapter with the position of the clicked item as an argument,
 * and notifies the adapter that the data set has changed.
 *
 * @param adapter The SocialMediaPacksAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class TabSelectListener implements View.OnClickListener {
    public final SocialMediaPacksAdapter adapter;
    public final int position;

    public TabSelectListener(SocialMediaPacksAdapter socialMediaPacksAdapter, int position) {
        this.adapter = socialMediaPacksAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // selectedPosition changes before the handler runs, so the handler sees the new tab as
        // selected. Only the position is passed, and the redraw waits until the handler returns.
        adapter.selectedPosition = position;
        adapter.onItemClick.invoke(position);
        adapter.notifyDataSetChanged();
    }
}

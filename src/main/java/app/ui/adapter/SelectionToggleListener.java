package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a SocialMediaAdapter item that handles the click event on an item within the adapter to select or deselect it.
 *
 * <p>This class implements View.OnClickListener and is associated with a SocialMediaAdapter and a position.
 * When the item is clicked, it either adds the item's id to the pendingSelection or removes it from both
 * the selectedIds and the pendingSelection, based on its current selection status, calls the onItemClick callback
 * with the pendingSelection as the argument and notifies the adapter that the data set has changed.
 *
 * @param adapter The SocialMediaAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class SelectionToggleListener implements View.OnClickListener {
    public final SocialMediaAdapter adapter;
    public final int position;

    public SelectionToggleListener(SocialMediaAdapter socialMediaAdapter, int position) {
        this.adapter = socialMediaAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids are compared as strings built with String.valueOf(getId()). Membership in
        // pendingSelection alone decides the branch.
        if (adapter.pendingSelection.contains(String.valueOf(adapter.items.get(position).getId()))) {
            // Deselecting removes the id from selectedIds as well, while selecting adds it only to
            // pendingSelection.
            adapter.selectedList.remove(String.valueOf(adapter.items.get(position).getId()));
            adapter.pendingSelection.remove(String.valueOf(adapter.items.get(position).getId()));
        } else {
            adapter.pendingSelection.add(String.valueOf(adapter.items.get(position).getId()));
        }
        // The handler gets the adapter's own pendingSelection collection, so any change it makes
        // shows up in the adapter.
        adapter.onItemClick.invoke(adapter.pendingSelection);
        adapter.notifyDataSetChanged();
    }
}

package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a TransitionAdapter item that handles the selection of an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a TransitionAdapter and a position.
 * When the item is clicked, it sets the selectedPosition of the adapter to the position of the clicked item,
 * calls the onItemClick callback with the clicked item and notifies the adapter that the data set has changed.
 *
 * @param adapter The TransitionAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class SelectItemListener implements View.OnClickListener {
    public final TransitionAdapter adapter;
    public final int position;

    public SelectItemListener(TransitionAdapter selectableListAdapter, int position) {
        this.adapter = selectableListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The selection is set first, so the handler sees the new selectedPosition. The list
        // redraws only after the handler returns, and not at all if it throws.
        adapter.setSelectedPosition(position);
        adapter.getOnItemClick().invoke(adapter.getTransitionItems().get(position));
        adapter.notifyDataSetChanged();
    }
}

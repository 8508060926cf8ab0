package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a MenuAdapter item that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a MenuAdapter and a position.
 * When the item is clicked, it calls the itemClick callback of the MenuAdapter with the item at the clicked position and its position as arguments.
 *
 * @param adapter The MenuAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class ItemPositionListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final int position;

    public ItemPositionListener(MenuAdapter menuAdapter, int position) {
        this.adapter = menuAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both the item and its position are passed, with the item looked up at click time. A
        // position past the end of the list throws before the callback runs.
        adapter.getItemClick().invoke(adapter.getItem().get(position), position);
    }
}

package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a BrandAdapter item that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a BrandAdapter and a position.
 * When the item is clicked, it calls the onBrandClick callback of the BrandAdapter with the item at the clicked position as an argument.
 *
 * @param adapter The BrandAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class ItemInvokeListener implements View.OnClickListener {
    public final BrandAdapter adapter;
    public final int position;

    public ItemInvokeListener(BrandAdapter brandAdapter, int position) {
        this.adapter = brandAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is looked up at click time by the position captured when the listener was
        // created. If the list has shrunk since, get throws IndexOutOfBoundsException.
        adapter.itemClickCallback.invoke(adapter.list.get(position));
    }
}

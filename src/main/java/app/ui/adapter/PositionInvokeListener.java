package app.ui.adapter;

import android.view.View;

/**
 * Click listener for an AccountAdapter item that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with an AccountAdapter and a position.
 * When the item is clicked, it calls the onItemSelected callback of the AccountAdapter with the clicked item's position as an argument.
 *
 * @param adapter The AccountAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class PositionInvokeListener implements View.OnClickListener {
    public final AccountAdapter adapter;
    public final int position;

    public PositionInvokeListener(AccountAdapter accountAdapter, int position) {
        this.adapter = accountAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the bound position is passed, so the handler has to resolve the item itself. No
        // bounds check against the adapter's list happens here.
        adapter.itemSelectCallback.invoke(position);
    }
}

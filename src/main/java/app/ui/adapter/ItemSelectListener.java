package app.ui.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener for a SlideFilterAdapter item that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a SlideFilterAdapter and a position.
 * When the item is clicked, it sets the selectedPosition to the position of the clicked item and calls the
 * onItemClick callback of the SlideFilterAdapter with the clicked item as an argument.
 * It also updates the UI to reflect the new selection.
 *
 * @param adapter The SlideFilterAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class ItemSelectListener implements View.OnClickListener {
    public final SlideFilterAdapter adapter;
    public final int position;

    public ItemSelectListener(SlideFilterAdapter slideFilterAdapter, int position) {
        this.adapter = slideFilterAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // selectedPosition is set before the callback, so the handler already sees the new
        // selection. The redraw happens only after the handler returns, and is skipped if it
        // throws.
        adapter.selectedPosition = position;
        Function1 onItemClick = adapter.onItemClick;
        Object item = adapter.getItems().get(position);
        onItemClick.invoke(item);
        adapter.notifyDataSetChanged();
    }
}

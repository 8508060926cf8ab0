package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a TemplateSizeAdapter item that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a TemplateSizeAdapter and a position.
 * When the item is clicked, it calls the onTemplateClick callback of the TemplateSizeAdapter with the item at the clicked position as an argument.
 *
 * @param adapter The TemplateSizeAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class ItemCallbackListener implements View.OnClickListener {
    public final TemplateSizeAdapter adapter;
    public final int position;

    public ItemCallbackListener(TemplateSizeAdapter templateSizeAdapter, int position) {
        this.adapter = templateSizeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is fetched by the position captured when the listener was created. If the list
        // has changed since, this can pass a different item or throw IndexOutOfBoundsException.
        adapter.onTemplateClick.invoke(adapter.brandMakerDetailsList.get(position));
    }
}

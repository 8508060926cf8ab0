package app.ui.adapter;

import android.view.View;

/**
 * Click listener for a CategoryAdapter item that handles the click event on an item within the adapter.
 *
 * <p>This class implements View.OnClickListener and is associated with a CategoryAdapter and a position.
 * When the item is clicked, it calls the onCategorySelected callback of the CategoryAdapter with the clicked item as an argument,
 * and sets the selectedPosition of the adapter to the position of the clicked item.
 * Finally, it notifies the adapter that the data set has changed.
 *
 * @param adapter The CategoryAdapter associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class SelectedItemListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public SelectedItemListener(CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback runs before selectedPosition is updated, so inside the handler
        // selectedPosition still holds the previous selection. The list redraws afterwards.
        adapter.onCategorySelected.invoke(adapter.categories.get(position));
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}

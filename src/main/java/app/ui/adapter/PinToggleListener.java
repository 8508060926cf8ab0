package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Click listener for a SubCategoryAdapter4 item that handles the click event on an item within the adapter to pin or unpin it.
 *
 * <p>This class implements View.OnClickListener and is associated with a SubCategoryAdapter4 and a position.
 * When the item is clicked, it either removes the item's id from the pinnedIds list or adds it if fewer than two
 * items are pinned, shows a toast if the maximum number of pins is reached, and notifies the adapter that the data set has changed.
 *
 * @param adapter The SubCategoryAdapter4 associated with the listener
 * @param position The position of the item within the adapter that is associated with the clicked item
 */
public final class PinToggleListener implements View.OnClickListener {
    public final SubCategoryAdapter4 adapter;
    public final int position;

    public PinToggleListener(SubCategoryAdapter4 subCategoryAdapter4, int position) {
        this.adapter = subCategoryAdapter4;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList<Integer> pinnedIds = adapter.selectedIds;
        // Subcategory ids are strings that must parse as ints. A null id throws
        // NullPointerException; a non-numeric one throws NumberFormatException.
        String subCategoryId = Objects.requireNonNull(adapter.subCategories.get(position).getSubCategory_id());
        if (pinnedIds.contains(Integer.parseInt(subCategoryId))) {
            ArrayList<Integer> pinned = adapter.selectedIds;
            String idToRemove = Objects.requireNonNull(adapter.subCategories.get(position).getSubCategory_id());
            // Boxing is needed so remove(Object) deletes the id itself; remove(int) would treat
            // the id as an index.
            pinned.remove(Integer.valueOf(Integer.parseInt(idToRemove)));
        } else if (adapter.selectedIds.size() < 2) {
            // At most two ids can be pinned. With [5, 9] pinned, a click on an unpinned row shows
            // the toast and changes nothing; unpinning is always allowed.
            ArrayList<Integer> pinned = adapter.selectedIds;
            String idToAdd = Objects.requireNonNull(adapter.subCategories.get(position).getSubCategory_id());
            pinned.add(Integer.valueOf(Integer.parseInt(idToAdd)));
        } else {
            Toast.makeText(adapter.context, "Max 2 pin is allowed", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }
}

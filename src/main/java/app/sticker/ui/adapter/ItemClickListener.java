/*
 * Per-row click handler for the search category list that passes the item at its fixed position to
 * the adapter's callback.
 */
package app.sticker.ui.adapter;

import android.view.View;

/**
 * View.OnClickListener for SearchCategoryAdapter
 * Calls: SearchCategoryAdapter.callback
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SearchCategoryAdapter owner;
    /**
     * Captured at bind time; the item is looked up on click, so a shrunk list throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        SearchCategoryAdapter owner = this.owner;
        int position = this.position;
        owner.callback.invoke(owner.list.get(position));
    }

    public ItemClickListener(SearchCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

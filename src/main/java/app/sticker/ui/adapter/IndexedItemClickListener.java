/*
 * Per-row click handler for the highlight category list that passes the item at its fixed position
 * to the adapter's callback.
 */
package app.sticker.ui.adapter;

import android.view.View;

/**
 * Item click listener for HighlightCategoryAdapter
 * Calls: HighlightCategoryAdapter.categoryClickCallback
 */
public final class IndexedItemClickListener implements View.OnClickListener {
    public final HighlightCategoryAdapter owner;
    /**
     * Captured at bind time but looked up on click, so it reads whatever sits at that index then
     * and throws IndexOutOfBoundsException if the list has shrunk.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        HighlightCategoryAdapter owner = this.owner;
        int position = this.position;
        owner.callback.invoke(owner.list.get(position));
    }

    public IndexedItemClickListener(HighlightCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

/*
 * Per-row click handler for the sticker category list that passes the item at its fixed position
 * to the adapter's select callback.
 */
package app.sticker.ui.adapter;

import android.view.View;

/**
 * Item click listener for StickerCategoryAdapter
 * Calls: StickerCategoryAdapter.callback
 */
public final class ItemCallbackClickListener implements View.OnClickListener {
    public final StickerCategoryAdapter owner;
    /**
     * Captured at bind time; the item is looked up on click, so a shrunk list throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        StickerCategoryAdapter owner = this.owner;
        int position = this.position;
        owner.selectCallback.invoke(owner.list.get(position));
    }

    public ItemCallbackClickListener(StickerCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

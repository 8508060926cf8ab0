/*
 * Per-row click handler for the sticker list that passes the item at its fixed position to the
 * adapter's item callback.
 */
package app.sticker.ui.adapter;

import android.view.View;

/**
 * View.OnClickListener for StickerAdapter
 * Calls: StickerAdapter.itemClickCallback
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    /**
     * Captured at bind time; the item is looked up on click, so a shrunk list throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        StickerAdapter owner = this.owner;
        int position = this.position;
        owner.itemClickCallback.invoke(owner.items.get(position));
    }

    public ItemActionClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

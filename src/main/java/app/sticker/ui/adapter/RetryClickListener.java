/*
 * Retry click handler for the sticker preview list that calls the adapter's no-argument callback;
 * it needs no position because the callback takes no item.
 */
package app.sticker.ui.adapter;

import android.view.View;

/**
 * Retry click listener for StickerPreviewAdapter
 * Calls: StickerPreviewAdapter.itemClickCallback
 */
public final class RetryClickListener implements View.OnClickListener {
    public final StickerPreviewAdapter owner;

    @Override
    public final void onClick(View view) {
        StickerPreviewAdapter owner = this.owner;
        owner.itemClickCallback.invoke();
    }

    public RetryClickListener(StickerPreviewAdapter owner) {
        this.owner = owner;
    }
}

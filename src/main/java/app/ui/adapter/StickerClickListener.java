package app.ui.adapter;

import android.view.View;

/**
 * A click listener for stickers in a sticker pack.
 *
 * @param adapter The Sticker Adapter associated with the listener
 * @param position The position of the stickers that is associated with the clicked item
 */
public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter stickerAdapter, int position) {
        this.adapter = stickerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The id is handed over as a string. Both values are read from the item at the bound
        // position, which must still be in range.
        adapter.getOnStickerClick().invoke(adapter.getStickers().get(position).getStickerGif(), String.valueOf(adapter.getStickers().get(position).getId()));
    }
}

/*
 * On a click, confirms a sticker item by passing its brand kit, its image URL and the type "image"
 * to the adapter's uploader callback.
 */
package app.ui.adapter2;

import android.view.View;

public final class BrandKitImageClickListener implements View.OnClickListener {
    public final UploaderStickerAdapter adapter;
    public final int position;

    public BrandKitImageClickListener(UploaderStickerAdapter uploaderStickerAdapter, int position) {
        this.adapter = uploaderStickerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        UploaderStickerAdapter adapter = this.adapter;
        int position = this.position;
        // Both values come from the differ's current list at click time, so position must still be
        // in range then.
        adapter.uploaderCallback.onItemConfirmed(adapter.getDiffer().getCurrentList().get(position).getBrand_kit(),
                adapter.getDiffer().getCurrentList().get(position).getImage_url(), "image");
    }
}

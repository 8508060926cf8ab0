/*
 * Runs StickerPreviewAdapter's no-argument item click callback on each tap, passing no item or
 * index, exactly as ClearButtonListener does.
 */
package app.ui.adapter;

import android.view.View;

public final class ResetListener implements View.OnClickListener {
    public final StickerPreviewAdapter adapter;

    public ResetListener(StickerPreviewAdapter stickerPreviewAdapter) {
        this.adapter = stickerPreviewAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getItemClickCallback().invoke();
    }
}

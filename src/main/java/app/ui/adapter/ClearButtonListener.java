/*
 * Runs StickerPreviewAdapter's no-argument item click callback on each tap; no item or index is
 * passed, and ResetListener makes the same call.
 */
package app.ui.adapter;

import android.view.View;

public final class ClearButtonListener implements View.OnClickListener {
    public final StickerPreviewAdapter adapter;

    public ClearButtonListener(StickerPreviewAdapter stickerPreviewAdapter) {
        this.adapter = stickerPreviewAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getItemClickCallback().invoke();
    }
}

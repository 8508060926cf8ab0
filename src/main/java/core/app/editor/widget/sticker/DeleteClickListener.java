package core.app.editor.widget.sticker;

import android.view.View;
import android.view.ViewGroup;

import com.alvovan.adbanao.imagelibrary.view.VideoStickerView;

import app.sticker.StickerView;

/**
 * The delete handle of a video sticker: stops its player, takes the sticker off its parent and
 * tells the sticker's listener, as the picture stickers do.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final VideoStickerView sticker;

    public DeleteClickListener(VideoStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        VideoStickerView sticker = this.sticker;
        if (sticker.player != null) {
            sticker.player.release();
        }
        ViewGroup parent = (ViewGroup) sticker.getParent();
        if (parent != null) {
            parent.removeView(sticker);
        }
        StickerView.StickerListener listener = sticker.touchListener;
        if (listener != null) {
            listener.onDelete(sticker);
        }
    }
}

package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.imagelibrary.view.VideoStickerView;
import com.adbanao.R;

public final class VideoStickerLockClickListener implements View.OnClickListener {
    public final VideoStickerView stickerView;
    public final LayerDrawerAdapter.LayerViewHolder holder;
    public final LayerDrawerAdapter owner;

    @Override
    public final void onClick(View view) {
        // A "LOCKED" sticker is unlocked and shows the open-lock icon. Any other value, null
        // included, locks it and shows the outline icon.
        if ("LOCKED".equals(stickerView.getField_three())) {
            stickerView.setUnlocked(true);
            holder.lockImage.setImageResource(R.drawable.ic_lock_open_black_24dp);
        } else {
            stickerView.setUnlocked(false);
            holder.lockImage.setImageResource(R.drawable.ic_lock_outline);
        }
        // Fires after either branch.
        owner.onLockStateChange.invoke();
    }

    public VideoStickerLockClickListener(VideoStickerView stickerView, LayerDrawerAdapter.LayerViewHolder holder, LayerDrawerAdapter owner) {
        this.stickerView = stickerView;
        this.holder = holder;
        this.owner = owner;
    }
}

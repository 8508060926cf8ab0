package app.ui.adapter;

import android.view.View;

import com.adbanao.R;

import app.sticker.StickerView;

public final class StickerLockClickListener implements View.OnClickListener {
    public final StickerView stickerView;
    public final LayerDrawerAdapter.LayerViewHolder holder;
    public final LayerDrawerAdapter owner;

    @Override
    public final void onClick(View view) {
        // A "LOCKED" sticker is unlocked and shows the open-lock icon. Any other value, null
        // included, locks it and shows the outline icon.
        if ("LOCKED".equals(stickerView.getField_three())) {
            stickerView.setInteractive(true);
            holder.lockImage.setImageResource(R.drawable.ic_lock_open_black_24dp);
        } else {
            stickerView.setInteractive(false);
            holder.lockImage.setImageResource(R.drawable.ic_lock_outline);
        }
        // Fires after either branch.
        owner.onLockStateChange.invoke();
    }

    public StickerLockClickListener(StickerView stickerView, LayerDrawerAdapter.LayerViewHolder holder, LayerDrawerAdapter owner) {
        this.stickerView = stickerView;
        this.holder = holder;
        this.owner = owner;
    }
}

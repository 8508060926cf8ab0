/*
 * Toggles the lock of a text layer from its row in the layer drawer. The layer's field_three value
 * picks the branch; each branch sets setInteractive and the row's lock icon, and the adapter is
 * told afterwards through onLockStateChange.
 */
package app.ui.adapter;

import android.view.View;

import app.sticker.AutofitTextView;

import com.adbanao.R;

public final class LockToggleListener implements View.OnClickListener {
    public final AutofitTextView autofitTextView;
    public final LayerDrawerAdapter.LayerViewHolder holder;
    public final LayerDrawerAdapter adapter;

    public LockToggleListener(AutofitTextView autofitTextView, LayerDrawerAdapter.LayerViewHolder layerViewHolder, LayerDrawerAdapter layerDrawerAdapter) {
        this.autofitTextView = autofitTextView;
        this.holder = layerViewHolder;
        this.adapter = layerDrawerAdapter;
    }

    @Override
    public final void onClick(View view) {
        // When field_three holds "LOCKED", this unlocks the layer and shows the open-lock
        // icon. Any other value, including null, takes the else branch.
        if ("LOCKED".equals(this.autofitTextView.getField_three())) {
            // Interactive true goes with the open-lock icon, and false with the closed one, so
            // icon and state change together.
            this.autofitTextView.setInteractive(true);
            this.holder.lockImage.setImageResource(R.drawable.ic_lock_open_black_24dp);
        } else {
            this.autofitTextView.setInteractive(false);
            this.holder.lockImage.setImageResource(R.drawable.ic_lock_outline);
        }
        // Runs after either branch, so every tap is reported, whichever state was chosen.
        this.adapter.onLockStateChange.invoke();
    }
}

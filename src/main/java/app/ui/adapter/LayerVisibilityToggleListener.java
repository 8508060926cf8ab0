/*
 * Shows or hides one editor layer from its row in the layer drawer. A tap flips the layer view
 * between VISIBLE and INVISIBLE, swaps the row's eye icon to match, and for AutofitTextView or
 * StickerView layers also flips their layerVisible flag.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import app.sticker.AutofitTextView;
import app.sticker.StickerView;

import com.adbanao.R;

public final class LayerVisibilityToggleListener implements View.OnClickListener {
    public final View layerView;
    public final LayerDrawerAdapter.LayerViewHolder holder;

    public LayerVisibilityToggleListener(View view, LayerDrawerAdapter.LayerViewHolder layerViewHolder) {
        this.layerView = view;
        this.holder = layerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Only INVISIBLE counts as hidden; a VISIBLE or GONE view takes the else branch and
        // becomes INVISIBLE.
        if (this.layerView.getVisibility() == View.INVISIBLE) {
            this.layerView.setVisibility(View.VISIBLE);
            this.holder.visibilityImage.setImageResource(R.drawable.ic_visibility_black_24dp);
        } else {
            this.layerView.setVisibility(View.INVISIBLE);
            this.holder.visibilityImage.setImageResource(R.drawable.ic_visibility_off);
        }
        // The two type checks are separate ifs; a view that is neither type changes only its
        // visibility and icon.
        if (this.layerView instanceof AutofitTextView) {
            AutofitTextView textView = (AutofitTextView) this.layerView;
            // The log is written before the flag flips, so it shows the old value.
            Log.e("LayerDrawrAdapter", "Layer visibilty " + textView.layerVisible);
            textView.layerVisible = !textView.layerVisible;
        }
        if (this.layerView instanceof StickerView) {
            StickerView stickerView = (StickerView) this.layerView;
            Log.e("LayerDrawrAdapter", "Layer visibilty " + Boolean.valueOf(stickerView.layerVisible));
            stickerView.layerVisible = !stickerView.layerVisible;
        }
    }
}

package app.adapter;

import android.view.View;

/**
 * Forwards a click to toggleSelection with the position and holder captured when the listener was
 * made.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final ImageChooserAdapter owner;
    public final int position;
    public final ImageChooserAdapter.ImageChooserViewHolder holder;

    public HolderClickListener(ImageChooserAdapter imageChooserAdapter, int position, ImageChooserAdapter.ImageChooserViewHolder imageChooserViewHolder) {
        this.owner = imageChooserAdapter;
        this.position = position;
        this.holder = imageChooserViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.toggleSelection(this.position, this.holder);
    }
}

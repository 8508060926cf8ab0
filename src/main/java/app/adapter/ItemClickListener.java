package app.adapter;

import android.view.View;

/**
 * Routes an item click by the adapter's singleSelection flag.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ImageChooserAdapter owner;
    public final int position;
    public final ImageChooserAdapter.ImageChooserViewHolder holder;

    public ItemClickListener(ImageChooserAdapter imageChooserAdapter, int position, ImageChooserAdapter.ImageChooserViewHolder imageChooserViewHolder) {
        this.owner = imageChooserAdapter;
        this.position = position;
        this.holder = imageChooserViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // With video controls shown, the item goes to onVideoPlay
        if (this.owner.getShowVideoControls()) {
            this.owner.getOnVideoPlay().invoke(this.owner.getItems().get(this.position));
        } else {
            // Otherwise the adapter's toggleSelection handles the click, with the
            // captured position and holder.
            this.owner.toggleSelection(this.position, this.holder);
        }
    }
}

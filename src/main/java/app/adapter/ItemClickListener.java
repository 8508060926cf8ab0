package app.adapter;

import android.view.View;

/**
 * Routes an item click by the adapter's singleSelection flag.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ImageChooserAdapter owner;
    public final int position;
    public final ImageChooserAdapter.ImageChooserViewHolder holder;

    public ItemClickListener(ImageChooserAdapter imageChooserAdapter, int n, ImageChooserAdapter.ImageChooserViewHolder imageChooserViewHolder) {
        this.owner = imageChooserAdapter;
        this.position = n;
        this.holder = imageChooserViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // In single selection mode the item is handed back directly
        if (this.owner.singleSelection) {
            this.owner.onItemSelected.invoke(this.owner.items.get(this.position));
        } else {
            // In multi selection mode the adapter's selectImage handles the click, with the
            // captured position and holder.
            this.owner.selectImage(this.position, this.holder);
        }
    }
}

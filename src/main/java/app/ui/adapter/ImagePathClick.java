/*
 * Click listener that, when clicked, reads the gallery entry at its bound position from the
 * adapter's list and passes that entry's image path to the adapter's image click callback.
 */
package app.ui.adapter;

import android.view.View;

public final class ImagePathClick implements View.OnClickListener {
    public final HeaderImageGalleryAdapter adapter;
    public final int position;

    public ImagePathClick(HeaderImageGalleryAdapter headerImageGalleryAdapter, int position) {
        this.adapter = headerImageGalleryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getImageClickCallback().invoke(this.adapter.list.get(this.position).getImagePath());
    }
}

package app.ui.adapter;

import android.view.View;

/**
 * Reports an image tap with its index plus the adapter's whole image list. PositionOpenListener
 * does the same.
 */
public final class PositionNotifyListener implements View.OnClickListener {
    public final UploadImageAdapter adapter;
    public final int position;

    public PositionNotifyListener(UploadImageAdapter uploadImageAdapter, int i) {
        this.adapter = uploadImageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onImageClick(this.position, this.adapter.imageList);
    }
}

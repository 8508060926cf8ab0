package app.ui.adapter;

import android.view.View;

/**
 * Reports an image tap with its index and the full image list. It is identical to
 * PositionNotifyListener.
 */
public final class PositionOpenListener implements View.OnClickListener {
    public final UploadImageAdapter adapter;
    public final int position;

    public PositionOpenListener(UploadImageAdapter uploadImageAdapter, int i) {
        this.adapter = uploadImageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onImageClick(this.position, this.adapter.imageList);
    }
}

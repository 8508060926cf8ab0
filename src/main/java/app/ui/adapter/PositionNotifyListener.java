package app.ui.adapter;

import android.view.View;

/**
 * Asks the listener to remove the image at the captured index; set on the remove icon after the
 * upload state is drawn. PositionRemoveListener does the same.
 */
public final class PositionNotifyListener implements View.OnClickListener {
    public final UploadImageAdapter adapter;
    public final int position;

    public PositionNotifyListener(UploadImageAdapter uploadImageAdapter, int position) {
        this.adapter = uploadImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.iUploadImage.onRemoveImage(this.position);
    }
}

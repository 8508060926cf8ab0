/*
 * Asks UploadImageAdapter's iUploadImage to remove the image at the index captured at creation. No
 * adapter state changes here, and PositionNotifyListener makes the same call.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionRemoveListener implements View.OnClickListener {
    public final UploadImageAdapter adapter;
    public final int position;

    public PositionRemoveListener(UploadImageAdapter uploadImageAdapter, int position) {
        this.adapter = uploadImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.iUploadImage.onRemoveImage(this.position);
    }
}

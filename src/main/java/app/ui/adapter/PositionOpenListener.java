package app.ui.adapter;

import android.view.View;

/**
 * Reports a tap on the "more" tile with its index, always as not selected.
 */
public final class PositionOpenListener implements View.OnClickListener {
    public final UploadImageAdapter adapter;
    public final int position;

    public PositionOpenListener(UploadImageAdapter uploadImageAdapter, int position) {
        this.adapter = uploadImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.iUploadImage.onSelectionChanged(this.position, false);
    }
}

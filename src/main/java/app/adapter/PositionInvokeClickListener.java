/*
 * Click listener that reports a captured position to SelectedImageAdapter's onDeleteClick
 * callback.
 */
package app.adapter;

import android.view.View;

public final class PositionInvokeClickListener implements View.OnClickListener {
    public final SelectedImageAdapter owner;
    public final int position;

    public PositionInvokeClickListener(SelectedImageAdapter selectedImageAdapter, int position) {
        this.owner = selectedImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // It passes the index itself rather than the item stored at that index.
        this.owner.getOnDeleteClick().invoke(this.position);
    }
}

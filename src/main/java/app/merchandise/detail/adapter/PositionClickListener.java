/*
 * Forwards its fixed position to the GalleryAdapter's itemSelected callback, exactly as
 * DirectPositionClickListener does.
 */
package app.merchandise.detail.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;

    public PositionClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.getItemSelected().invoke(position);
    }
}

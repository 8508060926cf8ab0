/*
 * Reports its adapter position unchanged to the GalleryAdapter's itemSelected callback. The
 * position is fixed when the listener is built.
 */
package app.merchandise.detail.adapter;

import android.view.View;

public final class DirectPositionClickListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;

    public DirectPositionClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.getItemSelected().invoke(position);
    }
}

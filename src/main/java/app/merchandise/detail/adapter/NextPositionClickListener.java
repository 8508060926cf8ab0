/*
 * Reports position + 1 to the GalleryAdapter's itemSelected callback. For example, a listener
 * built with position 3 reports 4 when clicked.
 */
package app.merchandise.detail.adapter;

import android.view.View;

public final class NextPositionClickListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;

    public NextPositionClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.getItemSelected().invoke(position + 1);
    }
}

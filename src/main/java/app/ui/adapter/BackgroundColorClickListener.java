/*
 * Row click listener that hands the entry at its bound position in backgroundColorList to the
 * adapter's onItemClick callback. The position is fixed when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

public final class BackgroundColorClickListener implements View.OnClickListener {
    public final BackgroundColorAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        owner.onItemClick.invoke(owner.backgroundColorList.get(position));
    }

    public BackgroundColorClickListener(BackgroundColorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

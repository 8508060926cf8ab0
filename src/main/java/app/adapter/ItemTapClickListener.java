/*
 * Click listener that sends the TaglineAdapter entry at a captured position to its onTaglineSelect
 * callback.
 */
package app.adapter;

import android.view.View;

public final class ItemTapClickListener implements View.OnClickListener {
    public final TaglineAdapter owner;
    public final int position;

    public ItemTapClickListener(TaglineAdapter taglineAdapter, int position) {
        this.owner = taglineAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The entry is read from getList() when the click happens.
        this.owner.getOnTaglineSelect().invoke(this.owner.getList().get(this.position));
    }
}

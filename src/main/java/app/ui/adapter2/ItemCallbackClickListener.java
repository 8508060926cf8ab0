/*
 * On a click, passes the layout adapter's item at the bound position to its callback.
 */
package app.ui.adapter2;

import android.view.View;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final LayoutAdapter adapter;
    public final int position;

    public ItemCallbackClickListener(LayoutAdapter layoutAdapter, int position) {
        this.adapter = layoutAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LayoutAdapter adapter = this.adapter;
        // The list is read at click time, so the stored index must still be in range.
        adapter.callback.invoke(adapter.list.get(position));
    }
}

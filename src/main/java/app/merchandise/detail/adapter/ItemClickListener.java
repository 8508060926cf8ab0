/*
 * Handles a click on a SizeAdapter row. It sends the size at its position to the selection
 * callback, records that position as selected, then rebinds every row so each can reflect the new
 * selection.
 */
package app.merchandise.detail.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SizeAdapter adapter;
    public final int position;

    public ItemClickListener(SizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SizeAdapter adapter = this.adapter;
        adapter.getItemSelectedSize().invoke(adapter.getSizes().get(position));
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Click listener for a Lottie category tab. It records the position as selected, passes the item
 * at that position to the adapter's callback, and then redraws the list.
 */
package app.ui.adapter;

import android.view.View;

public final class TabSelectClick implements View.OnClickListener {
    public final LottieCategoryAdapter adapter;
    public final int position;

    public TabSelectClick(LottieCategoryAdapter lottieCategoryAdapter, int position) {
        this.adapter = lottieCategoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        // The callback runs before the redraw, so the receiver sees the new selectedPosition
        // already set.
        this.adapter.callback.invoke(this.adapter.items.get(this.position));
        this.adapter.notifyDataSetChanged();
    }
}

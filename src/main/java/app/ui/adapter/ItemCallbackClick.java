/*
 * Click listener that, when clicked, reads the entry at its bound position from
 * HighlightCategoryAdapter's list and passes it to the adapter's itemClick function.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemCallbackClick implements View.OnClickListener {
    public final HighlightCategoryAdapter adapter;
    public final int position;

    public ItemCallbackClick(HighlightCategoryAdapter highlightCategoryAdapter, int position) {
        this.adapter = highlightCategoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.itemClick.invoke(this.adapter.getList().get(this.position));
    }
}

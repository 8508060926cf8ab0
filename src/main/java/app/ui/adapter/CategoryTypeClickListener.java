/*
 * Handles a tap on a category type row: it passes the captured index to the adapter's
 * notifyDataSetChanged(int), then reports the index and that entry's event name through
 * onCategoryClick.
 */
package app.ui.adapter;

import android.view.View;

public final class CategoryTypeClickListener implements View.OnClickListener {
    public final CategoryTypeAdapter adapter;
    public final int position;

    public CategoryTypeClickListener(CategoryTypeAdapter categoryTypeAdapter, int position) {
        this.adapter = categoryTypeAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // This overload takes the index and runs before onCategoryClick, so the adapter updates
        // with the new position before the click is reported.
        this.adapter.notifyDataSetChanged(this.position);
        // event_name must be non-null by the time the item is clicked.
        this.adapter.onCategoryClick(this.position, this.adapter.categoryTypeList.get(this.position).getEvent_name());
    }
}

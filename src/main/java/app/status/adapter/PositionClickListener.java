/*
 * Marks a category as selected when its view is clicked: it stores the position as the adapter's
 * selection, hands the category at that position to the adapter's one-argument callback, then
 * refreshes the adapter.
 */
package app.status.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
        categoryAdapter.selectedPosition = position;
        categoryAdapter.onItemSelected.invoke(categoryAdapter.categories.get(position));
        // A full refresh rebinds every row, so the row that was selected before can redraw as well
        // as the new one.
        categoryAdapter.notifyDataSetChanged();
    }

    public PositionClickListener(CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }
}

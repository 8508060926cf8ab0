/*
 * Row click handler for CategoryTypeAdapter: it marks the clicked row as the selected one, redraws
 * the list, then hands the adapter's items, the stored position and its category-selection
 * callback to AppUtils.invokeListItem.
 */
package app.evritia.adapter2;

import android.view.View;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SelectPositionClickListener implements View.OnClickListener {
    public final int position;
    public final CategoryTypeAdapter adapter;

    @Override
    public final void onClick(View view) {
        CategoryTypeAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        CategoryTypeAdapter categoryTypeAdapter = adapter;
        int i = position;
        // The selection is stored and every row is rebound before the callback runs, so the
        // callback already sees the new selected position.
        categoryTypeAdapter.setSelectedPosition(i);
        categoryTypeAdapter.notifyDataSetChanged();
        AppUtils.invokeListItem(categoryTypeAdapter.getItems(), i, "list[position]", categoryTypeAdapter.getOnSelectCategory());
    }

    public SelectPositionClickListener(CategoryTypeAdapter categoryTypeAdapter, int i) {
        this.adapter = categoryTypeAdapter;
        this.position = i;
    }
}

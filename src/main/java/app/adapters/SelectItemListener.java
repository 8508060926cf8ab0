/*
 * Click handler for a sub-industry row that records the position as the adapter's selection, hands
 * the item at that position to the select callback and redraws the list.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectItemListener implements View.OnClickListener {
    public final SubIndustryAdapter adapter;

    public final int position;

    public SelectItemListener(SubIndustryAdapter subIndustryAdapter, int position) {
        this.adapter = subIndustryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SubIndustryAdapter subIndustryAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(subIndustryAdapter, "this$0");
        subIndustryAdapter.selectedIndex = position;
        // The position is fixed at construction, so the list must still hold an element at that
        // index, or get throws.
        subIndustryAdapter.itemSelectCallback.invoke(subIndustryAdapter.list.get(position));
        subIndustryAdapter.notifyDataSetChanged();
    }
}

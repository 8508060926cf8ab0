/*
 * Click listener that marks its position as the selected sub-industry, passes the list entry at
 * that position to the adapter's select callback, and then redraws the list.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemLanguageClick implements View.OnClickListener {
    public final SubIndustryAdapter2 adapter;
    public final int position;

    public ItemLanguageClick(SubIndustryAdapter2 subIndustryAdapter2, int position) {
        this.adapter = subIndustryAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The selection is set before the full redraw, so the rebind highlights this row.
        this.adapter.selectedPosition = this.position;
        this.adapter.getSubIndustrySelectCallback().invoke(this.adapter.getList().get(this.position));
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Handles a click on an industry row by marking it selected, passing that industry to the
 * sub-industry callback, and redrawing the list.
 */
package app.evritia.adapter;

import android.view.View;

public final class AdapterPositionClickListener implements View.OnClickListener {
    public final IndustryAdapter adapter;
    public final int position;

    public AdapterPositionClickListener(IndustryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The selection is stored first and the redraw comes last, so rows rebind with the new
        // selected index.
        adapter.setSelectedIndex(position);
        adapter.getSubIndustrySelectCallback().invoke(adapter.getIndustries().get(position));
        adapter.notifyDataSetChanged();
    }
}

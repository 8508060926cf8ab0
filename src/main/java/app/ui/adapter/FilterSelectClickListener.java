/*
 * Row click listener that marks its position as selected in TalukaDistrictAdapter and passes the
 * entry there to onItemClick. The redraw comes after the callback has run.
 */
package app.ui.adapter;

import android.view.View;

public final class FilterSelectClickListener implements View.OnClickListener {
    public final TalukaDistrictAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.getOnItemClick().invoke(adapter.getTalukaDistricts().get(position));
        adapter.notifyDataSetChanged();
    }

    public FilterSelectClickListener(TalukaDistrictAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

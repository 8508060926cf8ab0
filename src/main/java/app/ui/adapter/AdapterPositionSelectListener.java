/*
 * Handles a tap on an AppLanguageAdapter row in three ordered steps: it stores the index as
 * selectedPosition, reports that item through the click callback, then redraws the list.
 */
package app.ui.adapter;

import android.view.View;

public final class AdapterPositionSelectListener implements View.OnClickListener {
    public final AppLanguageAdapter adapter;
    public final int position;

    public AdapterPositionSelectListener(AppLanguageAdapter appLanguageAdapter, int position) {
        this.adapter = appLanguageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        this.adapter.getItemClickCallback().invoke(this.adapter.items.get(this.position));
        // A full redraw refreshes every row, not only the tapped one, after selectedPosition
        // changed.
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Per-row click handler for the calendar category list that marks its row selected, reports that
 * item and redraws the list.
 */
package app.sticker.ui.adapter;

import android.view.View;

/**
 * View.OnClickListener for CalendarCategoryAdapter
 * Calls: CalendarCategoryAdapter.selectCallback
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final CalendarCategoryAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        CalendarCategoryAdapter owner = this.owner;
        int position = this.position;
        // Stored before notifyDataSetChanged so every row rebinds against the new selected index.
        owner.selectedPosition = position;
        owner.selectCallback.invoke(owner.list.get(position));
        owner.notifyDataSetChanged();
    }

    public SelectionClickListener(CalendarCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}

/*
 * Click listener for a calendar tab that records the tab as the adapter's selection, redraws the
 * list, and reports the position and its calendar entry to the adapter's onCalendarClick function.
 */
package app.ui.adapter;

import android.view.View;

import app.util2.AppUtils;

public final class HomeTabClick implements View.OnClickListener {
    public final CalendarAdapter adapter;
    public final int position;

    public HomeTabClick(CalendarAdapter calendarAdapter, int position) {
        this.adapter = calendarAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The selection is stored before notifyDataSetChanged so that rebinding draws the newly
        // selected tab highlighted.
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        this.adapter.onCalendarClick.invoke(this.position, this.adapter.homeCalendarList.get(this.position));
        // The logged value is the position just stored.
        android.util.Log.e("HomeCalender", "on tab " + this.adapter.selectedPosition);
    }
}

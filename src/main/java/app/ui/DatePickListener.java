/*
 * Date-set callback for the filter dialog. It writes the chosen year, month and day into the
 * fragment's shared fromCalendar, then shows that calendar's time, formatted by
 * FileDownloader.formatDate.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.collage.template.download.FileDownloader;

/**
 * Stores the picked date in the fragment's fromCalendar and shows it, formatted, in the given text
 * view.
 */
public final class DatePickListener implements DatePickerDialog.OnDateSetListener {

    public final DateFilterDialog dateRangeFragment;

    public final TextView textView;

    public DatePickListener(DateFilterDialog dateRangeFragment, TextView textView) {
        this.dateRangeFragment = dateRangeFragment;
        this.textView = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DateFilterDialog dateRangeFragment = this.dateRangeFragment;
        TextView textView = this.textView;
        // fromCalendar is shared with the fragment and DatePickClickListener, so the next picker
        // opens on this year and month. set() leaves the calendar's time-of-day fields unchanged.
        dateRangeFragment.fromCalendar.set(year, month, dayOfMonth);
        textView.setText(FileDownloader.formatDate(dateRangeFragment.fromCalendar.getTime()));
    }
}

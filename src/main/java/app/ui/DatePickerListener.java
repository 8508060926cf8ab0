/*
 * Receives the date chosen in a DatePickerDialog, stores it in the dialog's toCalendar and shows
 * it in the given text view, formatted by FileDownloader.formatDate.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.collage.template.download.FileDownloader;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final DateFilterDialog calendar;

    public final TextView dateText;

    public DatePickerListener(DateFilterDialog dateFilterDialog, TextView textView) {
        this.calendar = dateFilterDialog;
        this.dateText = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DateFilterDialog calendar = this.calendar;
        TextView dateText = this.dateText;
        // The month is zero-based, as Calendar.set expects, so March arrives as 2 and is passed
        // on unchanged.
        calendar.toCalendar.set(year, month, dayOfMonth);
        // Calendar.set with three arguments leaves the hour, minute and second as they were, so
        // only the date part of toCalendar changes before it is formatted.
        dateText.setText(FileDownloader.formatDate(calendar.toCalendar.getTime()));
    }
}

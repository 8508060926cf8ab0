package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.collage.template.download.FileDownloader;

/**
 * Stores the picked date in the dialog's toCalendar and shows it formatted in the given text view.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final DateFilterDialog calendar;

    public final TextView dateText;

    public DatePickerListener(DateFilterDialog dateFilterDialog, TextView textView) {
        this.calendar = dateFilterDialog;
        this.dateText = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        DateFilterDialog calendar = this.calendar;
        TextView dateText = this.dateText;
        // The month i2 is zero-based, as Calendar.set expects, so March arrives as 2 and is passed
        // on unchanged.
        calendar.toCalendar.set(i, i2, i3);
        dateText.setText(FileDownloader.formatDate(calendar.toCalendar.getTime()));
    }
}

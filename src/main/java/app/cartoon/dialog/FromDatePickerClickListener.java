package app.cartoon.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;

import u.v.c.y_2;

/**
 * Opens a date picker that starts at the from-date currently held in fromCalendar.a.
 */
public final class FromDatePickerClickListener implements View.OnClickListener {
    public final DateRangeDialog dialog;

    public final y_2 fromCalendar;

    public FromDatePickerClickListener(DateRangeDialog this$0, y_2 downloadCallback) {
        this.dialog = this$0;
        this.fromCalendar = downloadCallback;
    }

    @Override
    public final void onClick(View view) {
        DateRangeDialog dateRangeDialog = this.dialog;
        y_2 downloadCallback = this.fromCalendar;
        int i = DateRangeDialog.INITIAL_VALUE;
        u.v.c.k_2.f(dateRangeDialog, "this$0");
        u.v.c.k_2.f(downloadCallback, "$fromCalender");
        Context context = dateRangeDialog.requireContext();
        FromDateSetListener dateSetListener = new FromDateSetListener(downloadCallback, dateRangeDialog);
        // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. MONTH is zero-based, as
        // DatePickerDialog expects, so a March date passes 2 unchanged.
        Calendar calendarForYear = (Calendar) downloadCallback.a;
        Integer day = null;
        Integer year;
        if (calendarForYear == null) {
            year = null;
        } else {
            year = calendarForYear.get(1);
        }
        u.v.c.k_2.c(year);
        // If fromCalendar.a holds no Calendar, year is null and unboxing it into an int throws.
        int yearValue = year;
        Calendar calendarForMonth = (Calendar) downloadCallback.a;
        Integer month;
        if (calendarForMonth == null) {
            month = null;
        } else {
            month = calendarForMonth.get(2);
        }
        u.v.c.k_2.c(month);
        int monthValue = month;
        Calendar calendarForDay = (Calendar) downloadCallback.a;
        if (calendarForDay != null) {
            day = calendarForDay.get(5);
        }
        u.v.c.k_2.c(day);
        int dayValue = day;
        new DatePickerDialog(context, dateSetListener, yearValue, monthValue, dayValue).show();
    }
}

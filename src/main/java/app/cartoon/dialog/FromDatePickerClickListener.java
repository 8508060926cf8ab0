/*
 * Click handler for the from-date field of DateRangeDialog. It reads year, month and day from the
 * Calendar in the shared fromCalendar holder and opens a DatePickerDialog at that date. The picker
 * gets a FromDateSetListener built on the same holder and dialog, so a picked day is written back
 * into that same Calendar.
 */
package app.cartoon.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Opens a date picker that starts at the from-date currently held in fromCalendar.element.
 */
public final class FromDatePickerClickListener implements View.OnClickListener {
    public final DateRangeDialog dialog;

    /**
     * Holder shared with FromDateSetListener; its element must be a Calendar, since onClick casts
     * it and needs all three fields from it.
     */
    public final ObjectRef fromCalendar;

    public FromDatePickerClickListener(DateRangeDialog this$0, ObjectRef downloadCallback) {
        this.dialog = this$0;
        this.fromCalendar = downloadCallback;
    }

    @Override
    public final void onClick(View view) {
        DateRangeDialog dateRangeDialog = this.dialog;
        ObjectRef downloadCallback = this.fromCalendar;
        int i = DateRangeDialog.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateRangeDialog, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadCallback, "$fromCalender");
        // requireContext throws IllegalStateException if the dialog fragment is not attached, so
        // the picker opens only while the fragment is attached.
        Context context = dateRangeDialog.requireContext();
        FromDateSetListener dateSetListener = new FromDateSetListener(downloadCallback, dateRangeDialog);
        Calendar calendarForYear = (Calendar) downloadCallback.element;
        Integer day = null;
        Integer year;
        if (calendarForYear == null) {
            year = null;
        } else {
            // Calendar field 1 is YEAR; fields 2 and 5 below are MONTH and DAY_OF_MONTH.
            year = calendarForYear.get(1);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(year);
        // If fromCalendar.element holds no Calendar, year is null and unboxing it into an int throws.
        int yearValue = year;
        Calendar calendarForMonth = (Calendar) downloadCallback.element;
        Integer month;
        if (calendarForMonth == null) {
            month = null;
        } else {
            // MONTH is zero-based, as DatePickerDialog expects, so a March date is passed as 2
            // unchanged.
            month = calendarForMonth.get(2);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(month);
        int monthValue = month;
        Calendar calendarForDay = (Calendar) downloadCallback.element;
        if (calendarForDay != null) {
            day = calendarForDay.get(5);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(day);
        int dayValue = day;
        new DatePickerDialog(context, dateSetListener, yearValue, monthValue, dayValue).show();
    }
}

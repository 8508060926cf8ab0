package app.cartoon.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alvovan.adbanao.R;

import java.util.Calendar;

import app.collage.template.common.util.FileDownloader;
import u.v.c.y_2;

/**
 * Writes the picked date into the to-date Calendar and shows it in edtToDate.
 */
public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final y_2 toCalendar;

    public final DateRangeDialog dialog;

    public ToDateSetListener(y_2 downloadCallback, DateRangeDialog this$0) {
        this.toCalendar = downloadCallback;
        this.dialog = this$0;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        y_2 downloadCallback = this.toCalendar;
        DateRangeDialog dateRangeDialog = this.dialog;
        int i = DateRangeDialog.INITIAL_VALUE;
        u.v.c.k_2.f(downloadCallback, "$toCalender");
        u.v.c.k_2.f(dateRangeDialog, "this$0");
        Calendar calendar2 = (Calendar) downloadCallback.a;
        if (calendar2 != null) {
            // Only the date fields change; the time-of-day fields keep their earlier values.
            calendar2.set(year, monthOfYear, dayOfMonth);
        }
        TextView textView = (TextView) dateRangeDialog._$_findCachedViewById(R.id.edtToDate);
        Calendar calendar = (Calendar) downloadCallback.a;
        // When toCalendar.a holds no Calendar, the pick is dropped and null is passed to
        // getServerFormatDate.
        textView.setText(FileDownloader.getServerFormatDate(calendar == null ? null : calendar.getTime()));
    }
}

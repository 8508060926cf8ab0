/*
 * Date-set handler for the to-date picker of DateRangeDialog. It moves the Calendar in the shared
 * toCalendar holder to the picked day, then writes that date, formatted by
 * FileDownloader.formatDate, into the edtToDate field.
 */
package app.cartoon.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alvovan.adbanao.R;

import java.util.Calendar;

import app.collage.template.download.FileDownloader;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ObjectRef toCalendar;

    public final DateRangeDialog dialog;

    public ToDateSetListener(ObjectRef downloadCallback, DateRangeDialog this$0) {
        this.toCalendar = downloadCallback;
        this.dialog = this$0;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        ObjectRef downloadCallback = this.toCalendar;
        DateRangeDialog dateRangeDialog = this.dialog;
        int i = DateRangeDialog.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadCallback, "$toCalender");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateRangeDialog, "this$0");
        Calendar calendar2 = (Calendar) downloadCallback.element;
        if (calendar2 != null) {
            // set changes only year, month and day, so the time of day already in the Calendar is
            // kept; monthOfYear arrives zero-based from the picker, matching Calendar.
            calendar2.set(year, monthOfYear, dayOfMonth);
        }
        // This is the field ApplyDateRangeClickListener reads when the range is applied.
        TextView textView = (TextView) dateRangeDialog._$_findCachedViewById(R.id.edtToDate);
        Calendar calendar = (Calendar) downloadCallback.element;
        // When toCalendar.element holds no Calendar, the pick is dropped and null is passed to
        // formatDate.
        textView.setText(FileDownloader.formatDate(calendar == null ? null : calendar.getTime()));
    }
}

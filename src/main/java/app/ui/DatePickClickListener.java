/*
 * Click handler that opens a DatePickerDialog for the date filter. The picked date goes to a
 * DatePickListener bound to the same fragment and text view.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class DatePickClickListener implements View.OnClickListener {

    public final DateFilterDialog dateRangeFragment;

    public final TextView textView;

    public DatePickClickListener(DateFilterDialog dateRangeFragment, TextView textView) {
        this.dateRangeFragment = dateRangeFragment;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        DateFilterDialog dateRangeFragment = this.dateRangeFragment;
        TextView textView = this.textView;
        // Throws NullPointerException on a null fragment. The dialog below reads YEAR (field 1)
        // and MONTH (field 2, zero-based) from fromCalendar and always starts on day 1.
        Objects.requireNonNull(dateRangeFragment);
        // Opens on the first day of the current month
        new DatePickerDialog(dateRangeFragment.getContext(), new DatePickListener(dateRangeFragment, textView), dateRangeFragment.fromCalendar.get(1), dateRangeFragment.fromCalendar.get(2), 1).show();
    }
}

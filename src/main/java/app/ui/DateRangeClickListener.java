/*
 * Checks the dialog's from and to calendars, and passes their dates to the owner's
 * doneClickListener only when the start is not after the end.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

public final class DateRangeClickListener implements View.OnClickListener {

    public DateRangeClickListener(DateFilterDialog owner) {
        this.owner = owner;
    }

    public final DateFilterDialog owner;

    @Override
    public final void onClick(View view) {
        DateFilterDialog owner = this.owner;
        // Identical calendars count as valid. A from date one day later than the to date shows the
        // toast instead.
        if (!owner.fromCalendar.before(owner.toCalendar) && !owner.fromCalendar.equals(owner.toCalendar)) {
            Toast.makeText(owner.getContext(), "Start date should not be grater then end date", Toast.LENGTH_LONG).show();
        } else {
            owner.doneClickListener.onDatesSelected(owner.fromCalendar.getTime(), owner.toCalendar.getTime());
        }
    }
}

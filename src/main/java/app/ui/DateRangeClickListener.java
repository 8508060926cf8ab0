package app.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Passes the chosen range to dateRangeListener as Date values, rejecting a start after the end.
 */
public final class DateRangeClickListener implements View.OnClickListener {

    public DateRangeClickListener(DateRangeFragment owner) {
        this.owner = owner;
    }

    public final DateRangeFragment owner;

    @Override
    public final void onClick(View view) {
        DateRangeFragment owner = this.owner;
        // Equal dates are accepted; only a start strictly after the end is rejected.
        if (!owner.startDate.before(owner.endDate) && !owner.startDate.equals(owner.endDate)) {
            Toast.makeText(owner.getContext(), "Start date should not be grater then end date", 1).show();
        } else {
            owner.dateRangeListener.onDateRangeSelected(owner.startDate.getTime(), owner.endDate.getTime());
        }
    }
}

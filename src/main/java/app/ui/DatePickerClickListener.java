package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a date picker preset to the owner's current end date; the chosen date reaches dateView
 * through DateSetListener.
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final TextView dateView;

    public DatePickerClickListener(DateRangeFragment owner, TextView dateView) {
        this.owner = owner;
        this.dateView = dateView;
    }

    public final DateRangeFragment owner;

    /**
     * Calendar months are zero-based, as DatePickerDialog expects, so no adjustment is needed.
     */
    @Override
    public final void onClick(View view) {
        // Calendar fields: 1 = YEAR, 2 = MONTH, 5 = DAY_OF_MONTH
        new DatePickerDialog(this.owner.getContext(), new DateSetListener(this.owner, this.dateView),
                this.owner.endDate.get(1), this.owner.endDate.get(2), this.owner.endDate.get(5)).show();
    }
}

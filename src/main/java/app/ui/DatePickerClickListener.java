package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a date picker preset to the owner's current end date; the chosen date reaches dateView
 * through DatePickerListener.
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final TextView dateView;

    public DatePickerClickListener(DateFilterDialog owner, TextView dateView) {
        this.owner = owner;
        this.dateView = dateView;
    }

    public final DateFilterDialog owner;

    /**
     * Calendar months are zero-based, as DatePickerDialog expects, so no adjustment is needed.
     */
    @Override
    public final void onClick(View view) {
        // Calendar fields: 1 = YEAR, 2 = MONTH, 5 = DAY_OF_MONTH
        new DatePickerDialog(this.owner.getContext(), new DatePickerListener(this.owner, this.dateView),
                this.owner.toCalendar.get(1), this.owner.toCalendar.get(2), this.owner.toCalendar.get(5)).show();
    }
}

/*
 * Fills the day and month fields of the customer form from a date picker result. A flag set at
 * construction picks either the birthday fields or the anniversary fields. Both values are written
 * with at least two digits, and the picked year is dropped.
 */
package app.birthday.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * True sends the date to the birthday fields; false sends it to the anniversary fields.
     */
    public final boolean $isBirthday;
    public final BirthdayCustomerFragment fragment;

    public DateSetListener(boolean isBirthday, BirthdayCustomerFragment birthdayCustomerFragment) {
        this.$isBirthday = isBirthday;
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if ($isBirthday) {
            // A single-digit day gets a leading zero: day 7 becomes "07", while day 15 stays "15".
            if (String.valueOf(dayOfMonth).length() == 1) {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieBirthDate)).setText("0" + dayOfMonth);
            } else {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieBirthDate)).setText(String.valueOf(dayOfMonth));
            }
            // The picker's month starts at zero, so March arrives as 2 and is stored as "03".
            int monthNumber = month + 1;
            if (String.valueOf(monthNumber).length() == 1) {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieBirthMonth)).setText("0" + monthNumber);
            } else {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieBirthMonth)).setText(String.valueOf(monthNumber));
            }
        } else {
            if (String.valueOf(dayOfMonth).length() == 1) {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieAnniDate)).setText("0" + dayOfMonth);
            } else {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieAnniDate)).setText(String.valueOf(dayOfMonth));
            }
            // The same zero-based shift as for the birthday: December arrives as 11 and becomes
            // "12".
            int monthNumber = month + 1;
            if (String.valueOf(monthNumber).length() == 1) {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieAnniMonth)).setText("0" + monthNumber);
            } else {
                ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieAnniMonth)).setText(String.valueOf(monthNumber));
            }
        }
    }
}

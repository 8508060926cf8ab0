/*
 * Click handler that calls the customer fragment's showDatePicker with false;
 * ShowHideClickListener makes the same call with true.
 */
package app.birthday.dialog;

import android.view.View;

public final class ToggleSubmitClickListener implements View.OnClickListener {
    public final BirthdayCustomerFragment fragment;

    public ToggleSubmitClickListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.showDatePicker(false);
    }
}

/*
 * Click handler that calls the customer fragment's showDatePicker with true;
 * ToggleSubmitClickListener makes the same call with false.
 */
package app.birthday.dialog;

import android.view.View;

public final class ShowHideClickListener implements View.OnClickListener {
    public final BirthdayCustomerFragment fragment;

    public ShowHideClickListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.showDatePicker(true);
    }
}

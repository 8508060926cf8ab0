/*
 * Click handler that closes the customer form by dismissing the fragment, with no validation and
 * no save.
 */
package app.birthday.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BirthdayCustomerFragment fragment;

    public DismissClickListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.dismiss();
    }
}

/*
 * Click handler in the customer form that opens a bottom option dialog. An ImageOptionListener
 * bound to the same fragment receives the option that is picked.
 */
package app.birthday.dialog;

import android.view.View;

import app.util.BottomOptionDialog;

public final class BirthdayDialogClickListener implements View.OnClickListener {
    public final BirthdayCustomerFragment fragment;

    public BirthdayDialogClickListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomOptionDialog dialog = BottomOptionDialog.newInstance(false, false);
        dialog.listener = new ImageOptionListener(fragment);
        // The child fragment manager ties the dialog to this fragment.
        dialog.show(fragment.getChildFragmentManager(), "birthday");
    }
}

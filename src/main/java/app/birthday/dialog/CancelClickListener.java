/*
 * Click handler that closes the birthday message dialog by dismissing it, without passing any text
 * to the dialog's listener.
 */
package app.birthday.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BirthdayMessageDialog fragment;

    public CancelClickListener(BirthdayMessageDialog birthdayMessageDialog) {
        this.fragment = birthdayMessageDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.dismiss();
    }
}

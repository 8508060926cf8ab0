/*
 * Validates the contact dialog's name, number and message fields on submit, and marks the layout
 * of each failing field with an error. Only when all three pass are the trimmed values handed to
 * the dialog's contactCallback and the dialog closed.
 */
package app.util;

import android.view.View;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ContactSubmitClickListener implements View.OnClickListener {
    public final ContactMessageDialog dialog;

    @Override
    public final void onClick(View view) {
        ContactMessageDialog dialog = this.dialog;
        int i = ContactMessageDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Every check runs even after one fails, so a single click flags all invalid fields at
        // once.
        boolean valid = true;
        if (StringsKt.trim(String.valueOf(((TextInputEditText) dialog._$_findCachedViewById(R.id.tie_contactNameDialog)).getText())).toString().length() == 0) {
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.til_contactNameDialog)).setError("Enter Name");
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.til_contactNameDialog)).setErrorEnabled(true);
            valid = false;
        }
        // Only length is checked after trimming: 10 or more characters of any kind pass. So "98765
        // 43210" (11) passes and "12345" (5) fails.
        if (StringsKt.trim(String.valueOf(((TextInputEditText) dialog._$_findCachedViewById(R.id.tie_contactNumberDialog)).getText())).toString().length() < 10) {
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.til_contactNumberDialog)).setError("Enter valid mobile number");
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.til_contactNumberDialog)).setErrorEnabled(true);
            valid = false;
        }
        if (StringsKt.trim(String.valueOf(((TextInputEditText) dialog._$_findCachedViewById(R.id.tie_contactMessageDialog)).getText())).toString().length() == 0) {
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.til_contactMessageDialog)).setError("Enter Name");
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.til_contactMessageDialog)).setErrorEnabled(true);
            valid = false;
        }
        if (valid) {
            ContactMessageDialog.ContactListener contactListener = dialog.contactCallback;
            // contactCallback must be set before a valid submit. Otherwise
            // UninitializedPropertyAccessException is thrown and the dialog stays open.
            if (contactListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contactCallback");
                throw null;
            }
            // The arguments go in the order message, name, number, and each is read again from its
            // field and trimmed.
            contactListener.onSubmit(StringsKt.trim(String.valueOf(((TextInputEditText) dialog._$_findCachedViewById(R.id.tie_contactMessageDialog)).getText())).toString(), StringsKt.trim(String.valueOf(((TextInputEditText) dialog._$_findCachedViewById(R.id.tie_contactNameDialog)).getText())).toString(), StringsKt.trim(String.valueOf(((TextInputEditText) dialog._$_findCachedViewById(R.id.tie_contactNumberDialog)).getText())).toString());
            // Dismissal happens only on a valid submit, and only after onSubmit returns.
            dialog.dismiss();
        }
    }

    public ContactSubmitClickListener(ContactMessageDialog dialog) {
        this.dialog = dialog;
    }
}

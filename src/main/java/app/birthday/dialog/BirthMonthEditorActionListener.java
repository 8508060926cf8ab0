/*
 * Keyboard action handler for a field in the customer form. When the keyboard's Next action fires,
 * it moves focus to the birthday month field and reports the event as handled.
 */
package app.birthday.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputEditText;

public final class BirthMonthEditorActionListener implements TextView.OnEditorActionListener {
    public final BirthdayCustomerFragment fragment;

    public BirthMonthEditorActionListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // Any other action returns false, so the TextView's default handling still runs, for
        // example for Done or Go.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            ((TextInputEditText) fragment._$_findCachedViewById(R.id.tieBirthMonth)).requestFocus();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}

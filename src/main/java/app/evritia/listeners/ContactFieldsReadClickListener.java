/*
 * Reads the five contact fields on the contact QR screen when clicked: contact person, business
 * name, phone, address and email. Each field is found by its layout id, its inner EditText is
 * taken, and the text is trimmed of surrounding whitespace.
 */
package app.evritia.listeners;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.MyContactQrActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class ContactFieldsReadClickListener implements View.OnClickListener {
    public final MyContactQrActivity activity;

    public ContactFieldsReadClickListener(MyContactQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final MyContactQrActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // getEditText() may return null; the ternary then yields null, and String.valueOf turns it
        // into the literal text "null", which is what gets trimmed.
        EditText contactPersonName = ((TextInputLayout) activity._$_findCachedViewById(R.id.contactPersonName)).getEditText();
        // Trimming strips only leading and trailing whitespace, so "  abc " becomes "abc" while
        // inner spaces stay.
        kotlin.text.StringsKt.trim(String.valueOf(contactPersonName == null ? null : contactPersonName.getText())).toString();
        EditText businessName = ((TextInputLayout) activity._$_findCachedViewById(R.id.businessNameTextInputLayout)).getEditText();
        kotlin.text.StringsKt.trim(String.valueOf(businessName == null ? null : businessName.getText())).toString();
        EditText phoneNumber = ((TextInputLayout) activity._$_findCachedViewById(R.id.phoneNumberTextInputLayout)).getEditText();
        kotlin.text.StringsKt.trim(String.valueOf(phoneNumber == null ? null : phoneNumber.getText())).toString();
        EditText address = ((TextInputLayout) activity._$_findCachedViewById(R.id.addressTextInputLayout)).getEditText();
        kotlin.text.StringsKt.trim(String.valueOf(address == null ? null : address.getText())).toString();
        EditText email = ((TextInputLayout) activity._$_findCachedViewById(R.id.emailTextInputLayout)).getEditText();
        // The null check is written with its branches the other way round, but it gives the same
        // result as the four lines above.
        kotlin.text.StringsKt.trim(String.valueOf(email != null ? email.getText() : null)).toString();
    }
}

/*
 * Submit handler for the QR code dialog. It checks the input fields that the selected QR type
 * needs. For the first missing or bad value it shows a short toast, or an inline error for a bad
 * email, and any failed check leaves the dialog open. On success it passes the type, the main
 * input and an optional message to the dialog's listener, then dismisses.
 */
package app.ui.dialog;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class QrInputValidationClickListener implements View.OnClickListener {
    /**
     * Shared, mutable holder of the selected QR type. It is read at click time, so it reflects
     * whatever was chosen before the click.
     */
    public final Ref.ObjectRef selectedItem;
    public final QrCodeDialog qrCodeDialog;

    public QrInputValidationClickListener(Ref.ObjectRef objectRef, QrCodeDialog qrCodeDialog) {
        this.selectedItem = objectRef;
        this.qrCodeDialog = qrCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean valid = false;
        // If nothing is chosen, either null or the empty string, the handler stops here without
        // reading any field.
        if (this.selectedItem.element == null || Intrinsics.areEqual(this.selectedItem.element, "")) {
            AppUtils.showToastFromView(this.qrCodeDialog, "Select QR option", 0);
            return;
        }
        String option = (String) this.selectedItem.element;
        // Switching on a String compares with equals. An unknown type matches no case, leaves
        // valid false, and so nothing is submitted.
        switch (option) {
            case "UPI": {
                CharSequence text = ((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText();
                // Null or empty text counts as missing. Whitespace-only text passes, because no
                // trimming is done.
                if (text == null || text.length() == 0) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the UPI", 0);
                    break;
                }
                valid = true;
                break;
            }
            case "URL": {
                CharSequence text = ((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText();
                if (text == null || text.length() == 0) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the URL", 0);
                    break;
                }
                valid = true;
                break;
            }
            case "Wifi": {
                CharSequence text = ((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText();
                if (text == null || text.length() == 0) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the wifi Name", 0);
                    break;
                }
                EditText editText = ((TextInputLayout) this.qrCodeDialog._$_findCachedViewById(R.id.enterMessageTextInputLayout)).getEditText();
                // The password comes from the message field's EditText, and that same text is sent
                // as the message on submit.
                CharSequence password = editText == null ? null : editText.getText();
                if (password == null || password.length() == 0) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the wifi password", 0);
                    break;
                }
                valid = true;
                break;
            }
            case "Email": {
                CharSequence text = ((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText();
                if (text == null || text.length() == 0) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the Email Address", 0);
                    break;
                }
                // Checked against the platform email pattern. A mismatch sets an error on the
                // input field instead of showing a toast.
                if (!Patterns.EMAIL_ADDRESS.matcher(String.valueOf(((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText())).matches()) {
                    ((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).setError("Enter valid Email Address");
                    break;
                }
                valid = true;
                break;
            }
            case "WhatsApp": {
                CharSequence text = ((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText();
                if (text == null || text.length() == 0) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the WhatsApp Number", 0);
                    break;
                }
                // The value from AppUtils.textLength must be at least 10; anything below that
                // shows a toast and blocks the submit.
                if (AppUtils.textLength((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)) < 10) {
                    AppUtils.showToastFromView(this.qrCodeDialog, "Enter the valid WhatsApp Number", 0);
                    break;
                }
                valid = true;
                break;
            }
            default:
                break;
        }
        if (valid) {
            QrCodeDialog.OnQrSubmitListener onQrSubmitListener = this.qrCodeDialog.getListener();
            if (onQrSubmitListener != null) {
                String type = (String) this.selectedItem.element;
                // The input is read again at submit time and converted with String.valueOf.
                String input = String.valueOf(((TextInputEditText) this.qrCodeDialog._$_findCachedViewById(R.id.edtQrInput)).getText());
                String message = "";
                // UPI and URL send an empty message. For the other three, a missing EditText yields
                // the string "null".
                if (Intrinsics.areEqual(this.selectedItem.element, "WhatsApp") || Intrinsics.areEqual(this.selectedItem.element, "Email") || Intrinsics.areEqual(this.selectedItem.element, "Wifi")) {
                    EditText editText2 = ((TextInputLayout) this.qrCodeDialog._$_findCachedViewById(R.id.enterMessageTextInputLayout)).getEditText();
                    Object messageText = null;
                    if (editText2 != null) {
                        messageText = editText2.getText();
                    }
                    message = String.valueOf(messageText);
                }
                onQrSubmitListener.onQrSubmitted(type, input, message);
            }
            // Dismisses after a valid submit even when no listener is set.
            this.qrCodeDialog.dismiss();
        }
    }
}

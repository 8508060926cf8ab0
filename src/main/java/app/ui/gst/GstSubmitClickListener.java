/*
 * Validates the GST dialog's form on submit and reports the result. It checks the GST number
 * against a pattern first and checks the business name only if that passes, so at most one field
 * error is shown per click; the address is not validated. When both checks pass, it hands the
 * number, the trimmed business name and the address to the dialog's optional listener and
 * dismisses the dialog.
 */
package app.ui.gst;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GstSubmitClickListener implements View.OnClickListener {
    public final GstNumberDialog dialog;

    public GstSubmitClickListener(GstNumberDialog gstNumberDialog) {
        this.dialog = gstNumberDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean isValidGst;
        GstNumberDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        EditText editText = ((TextInputLayout) dialog._$_findCachedViewById(R.id.gstNumberTextInputLayout)).getEditText();
        // If this is null, it counts as invalid below.
        String gstNumber = AppUtils.trimEditable(editText == null ? null : editText.getText());
        // GSTIN format
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
        Pattern compile = Pattern.compile(regex);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(regex)");
        if (gstNumber == null) {
            isValidGst = false;
        } else {
            Matcher matcher = compile.matcher(gstNumber);
            Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(str)");
            // matches() needs the whole string to fit, so any extra text left after trimming makes
            // the number invalid.
            isValidGst = matcher.matches();
        }
        if (isValidGst) {
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.gstNumberTextInputLayout)).setErrorEnabled(false);
            EditText editText2 = ((TextInputLayout) dialog._$_findCachedViewById(R.id.businessNameTextInputLayout)).getEditText();
            // The business name must be at least 3 characters after trimming, so "  AB " fails.
            if (kotlin.text.StringsKt.trim(String.valueOf(editText2 == null ? null : editText2.getText())).toString().length() >= 3) {
                ((TextInputLayout) dialog._$_findCachedViewById(R.id.businessNameTextInputLayout)).setErrorEnabled(false);
                EditText editText3 = ((TextInputLayout) dialog._$_findCachedViewById(R.id.addressTextInputLayout)).getEditText();
                String address = AppUtils.trimEditable(editText3 == null ? null : editText3.getText());
                // With no listener set, the values are dropped but the dialog still closes.
                GstNumberDialog.GstCallback gstCallback = dialog.listener;
                if (gstCallback != null) {
                    EditText editText4 = ((TextInputLayout) dialog._$_findCachedViewById(R.id.businessNameTextInputLayout)).getEditText();
                    String sb = kotlin.text.StringsKt.trim(String.valueOf(editText4 == null ? null : editText4.getText())).toString();
                    gstCallback.onGstSaved(gstNumber, sb, address);
                }
                dialog.dismiss();
                return;
            }
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.businessNameTextInputLayout)).setError("Enter valid business name");
            Toast.makeText(dialog.requireContext(), "Enter valid business name", Toast.LENGTH_LONG).show();
            ((TextInputLayout) dialog._$_findCachedViewById(R.id.businessNameTextInputLayout)).setErrorEnabled(true);
            return;
        }
        ((TextInputLayout) dialog._$_findCachedViewById(R.id.gstNumberTextInputLayout)).setError("Invalid gst number");
        Toast.makeText(dialog.requireContext(), "Invalid gst number", Toast.LENGTH_LONG).show();
        ((TextInputLayout) dialog._$_findCachedViewById(R.id.gstNumberTextInputLayout)).setErrorEnabled(true);
    }
}

/*
 * Submit handler for the add-city dialog. It reads the district and city fields and requires each
 * trimmed value to be at least three characters long. On the first failure it shows a toast, sets
 * an inline error on that field and stops. When both fields pass, it hands the trimmed district
 * and city to the dialog's listener, if there is one, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocationInputClickListener implements View.OnClickListener {
    public final AddCityDialog addCityDialog;

    public LocationInputClickListener(AddCityDialog addCityDialog) {
        this.addCityDialog = addCityDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.districtTextInputLayout)).getEditText();
        // checkNotNull throws if the layout has no EditText attached.
        Intrinsics.checkNotNull(editText);
        // Trimming comes first, so "  ab  " counts as 2 characters and fails, while "abcd" (4)
        // passes.
        if (StringsKt.trim(editText.getText().toString()).toString().length() < 3) {
            // Only the first failing field gets an error, because city is
            // not checked until district passes.
            Toast.makeText(this.addCityDialog.requireContext(), "Please enter district name", Toast.LENGTH_LONG).show();
            ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.districtTextInputLayout)).setError("Please enter district name");
            ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.districtTextInputLayout)).setErrorEnabled(true);
            return;
        }
        EditText editText2 = ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.cityTextInputLayout)).getEditText();
        Intrinsics.checkNotNull(editText2);
        // Same three-character rule as the district: a trimmed value of length 0, 1 or 2 fails
        // here.
        if (StringsKt.trim(editText2.getText().toString()).toString().length() < 3) {
            Toast.makeText(this.addCityDialog.requireContext(), "Please enter city name", Toast.LENGTH_LONG).show();
            ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.cityTextInputLayout)).setError("Please enter city name");
            ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.cityTextInputLayout)).setErrorEnabled(true);
            return;
        }
        AddCityDialog.AddCityListener addCityListener = this.addCityDialog.getListener();
        if (addCityListener != null) {
            EditText editText3 = ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.districtTextInputLayout)).getEditText();
            Intrinsics.checkNotNull(editText3);
            // The values are read again from the fields instead of being reused from the checks,
            // and they are trimmed the same way.
            String district = StringsKt.trim(editText3.getText().toString()).toString();
            EditText editText4 = ((TextInputLayout) this.addCityDialog._$_findCachedViewById(R.id.cityTextInputLayout)).getEditText();
            Intrinsics.checkNotNull(editText4);
            addCityListener.onCitySubmitted(district, StringsKt.trim(editText4.getText().toString()).toString());
        }
        // Dismisses even when no listener is set, and in that case the input is simply dropped.
        this.addCityDialog.dismiss();
    }
}

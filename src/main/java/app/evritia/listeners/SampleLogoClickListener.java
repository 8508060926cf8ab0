/*
 * Opens the sample-logo picker for the company name typed on the business-details screen. If the
 * field is empty, it shows a toast asking for a company name instead. The picker gets the name as
 * an argument and is given a LogoPickCallback bound to the activity.
 */
package app.evritia.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.dialog.LogoSampleFragment;

public final class SampleLogoClickListener implements View.OnClickListener {
    public final EvriTiaBusinessDetailsActivity activity;

    public SampleLogoClickListener(EvriTiaBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText companyNameInput = ((TextInputLayout) activity._$_findCachedViewById(R.id.businessNameTextInputLayout)).getEditText();
        // Throws if the business-name layout has no EditText.
        kotlin.jvm.internal.Intrinsics.checkNotNull(companyNameInput);
        String companyName = companyNameInput.getText().toString();
        // The text is not trimmed, so a single space still opens the picker; only a truly empty
        // field shows the toast.
        if (companyName.length() > 0) {
            Bundle result = app.util2.AppUtils.newBundleOne("company_name", companyName);
            LogoSampleFragment picker = new LogoSampleFragment();
            picker.setArguments(result);
            picker.callback = new LogoPickCallback(activity);
            // The tag sample_logo_fragment lets the fragment manager find this dialog later.
            picker.show(activity.getSupportFragmentManager(), "sample_logo_fragment");
        } else {
            android.widget.Toast.makeText(activity, activity.getString(com.adbanao.R.string.please_enter_company_name), android.widget.Toast.LENGTH_LONG).show();
        }
    }
}

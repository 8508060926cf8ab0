package app.ralretro.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.dialog.LogoSampleFragment;
import app.util2.AppUtils;

public final class BusinessNameLogoClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public BusinessNameLogoClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.businessNameTextInputLayout))
                .getEditText();
        // The text is not trimmed, so a name of only spaces, such as "  " with length 2, still
        // opens the dialog.
        String s = editText.getText().toString();
        if (s.length() > 0) {
            Bundle bundle = AppUtils.newBundleOne("company_name", s);
            LogoSampleFragment fragment = new LogoSampleFragment();
            fragment.setArguments(bundle);
            // The pick callback is set on a fragment field rather than put in the bundle, so only
            // the company name travels in the arguments.
            fragment.callback = new LogoPickCallback(activity);
            fragment.show(activity.getSupportFragmentManager(), "sample_logo_fragment");
        } else {
            Toast.makeText(activity, activity.getString(com.adbanao.R.string.please_enter_company_name), Toast.LENGTH_LONG).show();
        }
    }
}

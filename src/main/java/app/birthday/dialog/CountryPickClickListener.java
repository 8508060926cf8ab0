/*
 * Click handler that opens CountryActivity from the customer form so the user can pick a country,
 * with the result delivered back to the fragment.
 */
package app.birthday.dialog;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CountryActivity;

public final class CountryPickClickListener implements View.OnClickListener {
    public final BirthdayCustomerFragment fragment;

    public CountryPickClickListener(BirthdayCustomerFragment birthdayCustomerFragment) {
        this.fragment = birthdayCustomerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment's host activity serves as the context for the Intent.
        Intent intent = new Intent(fragment.getActivity(), CountryActivity.class);
        // SINGLE_TOP reuses CountryActivity if it is already on top; the result returns under
        // REQUEST_CODE_COUNTRY.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivityForResult(intent, fragment.getREQUEST_CODE_COUNTRY());
    }
}

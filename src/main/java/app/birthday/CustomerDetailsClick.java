/*
 * Click handler that opens BirthdayCustomerFragment as a non-cancelable dialog, seeded with the
 * "customer_data" parcelable from the activity's launching intent, and hands the dialog's result
 * to a CustomerDataListenerImpl bound to the activity.
 */
package app.birthday;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

import app.birthday.dialog.BirthdayCustomerFragment;

public final class CustomerDetailsClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        BirthdayCustomerFragment birthdayCustomerDetailsDialog = new BirthdayCustomerFragment();
        Bundle bundle = new Bundle();
        // The parcelable is forwarded as it is; if the launching intent has no "customer_data"
        // extra, the dialog receives null under that key.
        bundle.putParcelable("customer_data", activity.getIntent().getParcelableExtra("customer_data"));
        birthdayCustomerDetailsDialog.setArguments(bundle);
        birthdayCustomerDetailsDialog.setCancelable(false);
        birthdayCustomerDetailsDialog.show(activity.getSupportFragmentManager(), "BirthdayCustomerDetailsFragment");
        birthdayCustomerDetailsDialog.listener = new CustomerDataListenerImpl(activity);
        return;
    }

    public CustomerDetailsClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}

/*
 * Opens the country picker from the phone verification screen for a result. The picker is tagged
 * with the activity's own request code, so the activity can recognise the reply when the picker
 * returns.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CountryActivity;
import com.alvovan.adbanao.activities.VerifyNumberActivity;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final VerifyNumberActivity activity;

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(activity, CountryActivity.class);
        // With FLAG_ACTIVITY_SINGLE_TOP a CountryActivity already on top is reused rather than
        // stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, activity.countryPickerRequestCode);
    }

    public CountryPickerClickListener(VerifyNumberActivity activity) {
        this.activity = activity;
    }
}

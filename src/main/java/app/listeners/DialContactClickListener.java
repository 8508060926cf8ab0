/*
 * On the help screen, opens the phone dialer with a "tel:+91" number, taken from the
 * "contact_number" intent extra or, when that extra is missing, from a string resource.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.HelpCenterActivity;
import com.adbanao.R;

public final class DialContactClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    @Override
    public final void onClick(View v) {
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String contactNumber = activity.getIntent().getStringExtra("contact_number");
        activity.startActivity(intent.setData(Uri.parse("tel:+91"
                + (contactNumber == null ? activity.getString(R.string.adbanao_mobile_no) : contactNumber))));
    }

    public DialContactClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }
}

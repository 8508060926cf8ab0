/*
 * Opens the phone dialer with a support number taken from string resources, then closes the owning
 * NoAccessDialog.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adbanao.R;

public final class CallSupportClickListener implements View.OnClickListener {
    public final NoAccessDialog fragment;

    public CallSupportClickListener(final NoAccessDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The +91 country code is added here, so the resource is expected to hold only the local
        // part of the number.
        Uri uri = Uri.parse("tel:+91" + this.fragment.getString(R.string.adbanao_mobile_no));
        // ACTION_DIAL only fills in the dialer for the user to confirm; it does not place the call
        // itself.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(uri);
        this.fragment.startActivity(intent);
        this.fragment.dismiss();
    }
}

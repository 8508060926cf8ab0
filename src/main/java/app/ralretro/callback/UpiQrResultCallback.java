package app.ralretro.callback;

import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Handles the scanner result for UPI QR codes. Result types other than c are ignored and give no
 * feedback.
 */
public final class UpiQrResultCallback implements ActivityResultCallback {
    public final NeevEvriTiaDetailsActivity activity;

    public UpiQrResultCallback(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    // Fills the UPI id ("pa" parameter of the scanned QR) into the field of the selected payment app
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        q.a.b.a.k_2 scanResult = (q.a.b.a.k_2) obj;
        if (scanResult instanceof q.a.b.a.k_2.c) {
            String content = ((q.a.b.a.k_2.c) scanResult).a_4.a();
            // phonePay and googlePay depend only on the selected app. paytm, bharatPay and
            // amazonPay also need a check of the content against a marker string.
            if ("phonePay".equals(activity.selectedUpiApp)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.phonePayUpiId)).getEditText();
                if (editText != null) {
                    // If the QR has no "pa" parameter, the query returns null and the field shows
                    // the text "null".
                    editText.setText("" + queryParameter);
                }
            } else if (u.b0.a.d(content, "paytm", false, 2) && "paytm".equals(activity.selectedUpiApp)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.paytmUpiTextInputLayout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else if ("googlePay".equals(activity.selectedUpiApp)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.googlePayTextInputLaypout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else if (u.b0.a.d(content, "BHARAT", false, 2) && "bharatPay".equals(activity.selectedUpiApp)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.bharatPayTextInputLaypout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else if (u.b0.a.d(content, "AmazonPay", false, 2) && "amazonPay".equals(activity.selectedUpiApp)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.amazonUpiTextInputLayout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else {
                // Reached when no app is selected, or when the selected app's marker check fails
                // on this content.
                Toast.makeText(activity, "Wrong QR code", Toast.LENGTH_LONG).show();
            }
        }
    }
}

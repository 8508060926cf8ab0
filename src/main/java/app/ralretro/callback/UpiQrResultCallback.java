/*
 * Receives a QR scan result and copies the scanned UPI id into the field of the payment app the
 * activity is waiting on, which activity.pendingText names. Each branch parses the raw content as
 * a URI, takes its "pa" query parameter and writes it into the matching TextInputLayout's
 * EditText. Results other than QRSuccess are ignored.
 */
package app.ralretro.callback;

import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class UpiQrResultCallback implements ActivityResultCallback<io.github.g00fy2.quickie.QRResult> {
    public final NeevEvriTiaDetailsActivity activity;

    public UpiQrResultCallback(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    // Fills the UPI id ("pa" parameter of the scanned QR) into the field of the selected payment app
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(io.github.g00fy2.quickie.QRResult scanResult) {
        if (scanResult instanceof io.github.g00fy2.quickie.QRResult.QRSuccess) {
            String content = ((io.github.g00fy2.quickie.QRResult.QRSuccess) scanResult).getContent().getRawValue();
            // The phonePay and googlePay branches accept any content, but the paytm, bharatPay and
            // amazonPay branches also require their marker text in the content. A mismatch falls
            // through to later branches and finally to the "Wrong QR code" toast.
            if ("phonePay".equals(activity.pendingText)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.phonePayUpiId)).getEditText();
                if (editText != null) {
                    // If the QR has no pa parameter, queryParameter is null and the "" +
                    // concatenation writes the text "null" into the field.
                    editText.setText("" + queryParameter);
                }
            } else if (kotlin.text.StringsKt.contains(content, "paytm", false) && "paytm".equals(activity.pendingText)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.paytmUpiTextInputLayout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else if ("googlePay".equals(activity.pendingText)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.googlePayTextInputLaypout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else if (kotlin.text.StringsKt.contains(content, "BHARAT", false) && "bharatPay".equals(activity.pendingText)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.bharatPayTextInputLaypout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else if (kotlin.text.StringsKt.contains(content, "AmazonPay", false) && "amazonPay".equals(activity.pendingText)) {
                String queryParameter = Uri.parse(content).getQueryParameter("pa");
                EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.amazonUpiTextInputLayout))
                        .getEditText();
                if (editText != null) {
                    editText.setText("" + queryParameter);
                }
            } else {
                // Reached when pendingText names none of the handled apps, or when the content
                // lacks the marker its branch requires.
                Toast.makeText(activity, "Wrong QR code", Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * Handles the QR scanner result on the business details screen. The raw text of a successful scan
 * is logged, then parsed as a URI, and its "pa" query parameter is written into the UPI id input
 * named by the activity's extraText. Result types other than QRSuccess are ignored without any
 * message.
 */
package app.evritia.listeners;

import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class UpiQrResultListener implements ActivityResultCallback<io.github.g00fy2.quickie.QRResult> {
   public final EvriTiaBusinessDetailsActivity activity;

   public UpiQrResultListener(EvriTiaBusinessDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(io.github.g00fy2.quickie.QRResult output) {
      io.github.g00fy2.quickie.QRResult result = (io.github.g00fy2.quickie.QRResult) output;
      if (result instanceof io.github.g00fy2.quickie.QRResult.QRSuccess) {
         String content = ((io.github.g00fy2.quickie.QRResult.QRSuccess) result).getContent().getRawValue();
         Log.e("EvritiaDetails", "qr result " + content);
         // Fills the selected UPI app's field with the payee address ("pa") of the scanned link.
         if (Objects.equals(activity.extraText, "phonePay")) {
            String queryParameter = Uri.parse(content).getQueryParameter("pa");
            EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.phonePayUpiId)).getEditText();
            // getEditText() returns null when the TextInputLayout has no EditText child, so the
            // text is only set when one exists.
            if (editText != null) {
               editText.setText("" + queryParameter);
            }
         } else if (content.contains("paytm") && Objects.equals(activity.extraText, "paytm")) {
            String queryParameter = Uri.parse(content).getQueryParameter("pa");
            EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.paytmUpiTextInputLayout))
                  .getEditText();
            if (editText != null) {
               editText.setText("" + queryParameter);
            }
         } else if (Objects.equals(activity.extraText, "googlePay")) {
            String queryParameter = Uri.parse(content).getQueryParameter("pa");
            EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.googlePayTextInputLaypout))
                  .getEditText();
            if (editText != null) {
               editText.setText("" + queryParameter);
            }
         } else if (content.contains("BHARAT") && Objects.equals(activity.extraText, "bharatPay")) {
            String queryParameter = Uri.parse(content).getQueryParameter("pa");
            EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.bharatPayTextInputLaypout))
                  .getEditText();
            if (editText != null) {
               editText.setText("" + queryParameter);
            }
         } else if (content.contains("AmazonPay") && Objects.equals(activity.extraText, "amazonPay")) {
            String queryParameter = Uri.parse(content).getQueryParameter("pa");
            EditText editText = ((TextInputLayout) activity._$_findCachedViewById(R.id.amazonUpiTextInputLayout))
                  .getEditText();
            if (editText != null) {
               editText.setText("" + queryParameter);
            }
         } else {
            // Reached when extraText matches none of the five values, or when a required word is
            // missing. For example, extraText "amazonPay" with content lacking "AmazonPay" shows
            // this toast and fills no input.
            Toast.makeText(activity, "Wrong QR code", Toast.LENGTH_LONG).show();
         }
      }
   }
}

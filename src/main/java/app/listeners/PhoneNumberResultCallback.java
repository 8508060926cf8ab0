/*
 * Handles the result of the phone-number picker started by VerifyNumberActivity. It reads the
 * chosen number from the returned intent, records the login provider as a mobile number, and
 * splits off a leading country code based on the number's total length. It then writes the local
 * part into the phone field and asks the activity to send an OTP using the code and the trimmed
 * field text. Any exception along the way is only logged under error_message, and then no OTP is
 * sent.
 */
package app.listeners;

import android.util.Log;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.auth.api.identity.Identity;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberResultCallback implements ActivityResultCallback {
    public final VerifyNumberActivity activity;

    public PhoneNumberResultCallback(VerifyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        String logMessage;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            String phoneNumberFromIntent = Identity.getSignInClient(activity).getPhoneNumberFromIntent(result.getData());
            Intrinsics.checkNotNullExpressionValue(phoneNumberFromIntent, "getSignInClient(this@Ver\u2026erFromIntent(result.data)");
            StringBuilder sb = new StringBuilder();
            sb.append("user phone number ");
            sb.append(phoneNumberFromIntent);
            Log.d("phone_number", sb.toString());
            // The provider is saved before parsing, so it stays stored even if a later step
            // throws.
            AppUtilsKt.saveString("login_provider", "mobileNumber");
            // The default "+91" is kept for numbers without a leading plus and for plus-prefixed
            // lengths other than 12, 13 or 14.
            String countryCode = "+91";
            // A number with no leading plus goes into the field unchanged.
            if (kotlin.text.StringsKt.startsWith(phoneNumberFromIntent, "+", false)) {
                int length = phoneNumberFromIntent.length();
                // Twelve characters mean a two-character code. For "+15551234567" the prefix is
                // "+1", which is not adopted, so the code stays "+91" and the field gets
                // "5551234567".
                if (length == 12) {
                    String substring = phoneNumberFromIntent.substring(0, 2);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    if (!Intrinsics.areEqual(substring, "+1")) {
                        countryCode = substring;
                    }
                    EditText editText = (EditText) activity._$_findCachedViewById(R.id.et_phoneNumber);
                    String substring2 = phoneNumberFromIntent.substring(2);
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                    editText.setText(substring2);
                } else if (length == 13) {
                    String substring3 = phoneNumberFromIntent.substring(0, 3);
                    Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    countryCode = substring3;
                    EditText editText2 = (EditText) activity._$_findCachedViewById(R.id.et_phoneNumber);
                    String substring4 = phoneNumberFromIntent.substring(3);
                    Intrinsics.checkNotNullExpressionValue(substring4, "this as java.lang.String).substring(startIndex)");
                    editText2.setText(substring4);
                } else if (length == 14) {
                    String substring5 = phoneNumberFromIntent.substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(substring5, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    if (!Intrinsics.areEqual(substring5, "+191")) {
                        countryCode = substring5;
                    }
                    EditText editText3 = (EditText) activity._$_findCachedViewById(R.id.et_phoneNumber);
                    String substring6 = phoneNumberFromIntent.substring(4);
                    Intrinsics.checkNotNullExpressionValue(substring6, "this as java.lang.String).substring(startIndex)");
                    editText3.setText(substring6);
                }
            } else {
                ((EditText) activity._$_findCachedViewById(R.id.et_phoneNumber)).setText(phoneNumberFromIntent);
            }
            // The number sent is read back from the field and trimmed. For a plus-prefixed number
            // of another length, the field still holds whatever text it had before.
            activity.sendVerificationOtp(countryCode, kotlin.text.StringsKt.trim(((EditText) activity._$_findCachedViewById(R.id.et_phoneNumber)).getText().toString()).toString());
        } catch (Exception e) {
            // A null exception message is logged as an empty string.
            String message = e.getMessage();
            if (message == null) {
                logMessage = "";
            } else {
                logMessage = message;
            }
            Log.d("error_message", logMessage);
        }
    }
}

/*
 * Validates the phone number on the verify-number screen. When the number is not empty after
 * trimming, it logs an analytics event and opens the OTP screen with the country code, number, FCM
 * token and device id as extras. An empty number shows a snackbar on the screen's scroll view and
 * stops there.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.collage.template.download.FileDownloader;
import app.util.AppUtilsKt;
import kotlin.text.StringsKt;

public final class PhoneNumberSubmitListener implements View.OnClickListener {
    public final VerifyNumberActivity activity;

    @Override
    public final void onClick(View v) {
        boolean isValid;
        // The number is trimmed before the emptiness check, so input of only spaces counts as
        // empty.
        if (FileDownloader.isEmptyValue(activity,
                StringsKt.trim((CharSequence) ((EditText) activity._$_findCachedViewById(R.id.et_phoneNumber))
                        .getText().toString()).toString())) {
            ScrollView scrollView = (ScrollView) activity._$_findCachedViewById(R.id.scroll_main_verifyNumber);
            String message = activity.getString(com.adbanao.R.string.error_enter_mobile_number);
            AppUtilsKt.showSnackbar(scrollView, message);
            isValid = false;
        } else {
            isValid = true;
        }
        if (isValid) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            // The event carries an empty bundle and records only that a number was entered.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("mobile_number_enter", bundle);
            }
            Intent intent = new Intent(activity, VerificationOtpActivity.class);
            // Country code and number are trimmed again so the extras carry no surrounding spaces;
            // the country code is never checked for emptiness.
            intent.putExtra(
                    "countryCode",
                    StringsKt.trim((CharSequence) ((EditText) activity._$_findCachedViewById(R.id.et_countryCode))
                            .getText().toString()).toString()
            );
            intent.putExtra("number",
                    StringsKt.trim((CharSequence) ((EditText) activity._$_findCachedViewById(R.id.et_phoneNumber))
                            .getText().toString()).toString());
            intent.putExtra("fcmToken", activity.fcmToken);
            intent.putExtra("deviceId", activity.deviceId);
            // SINGLE_TOP reuses an OTP screen already at the top of the task instead of stacking a
            // second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    public PhoneNumberSubmitListener(VerifyNumberActivity activity) {
        this.activity = activity;
    }
}

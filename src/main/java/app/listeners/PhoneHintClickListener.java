/*
 * On a tap of the phone number field, asks Google Play services for the phone number hint picker
 * and starts it for a result under credentialRequestCode. The chosen number comes back to the
 * activity's onActivityResult. After the attempt, whether it started or the failure was caught, it
 * sets overlayVisible and calls updateOverlayVisibility.
 */
package app.listeners;

import android.app.PendingIntent;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Listener on the phone number field in VerifyNumberActivity that opens the phone number hint picker.
 */
public final class PhoneHintClickListener implements View.OnClickListener {
    public final VerifyNumberActivity activity;

    public PhoneHintClickListener(VerifyNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new client with the Credentials API is built on each tap, and here it is used only to
        // create the picker intent.
        GoogleApiClient getApiClient = new GoogleApiClient.Builder(activity).addApi(Auth.CREDENTIALS_API).build();
        // Asking for phone number identifiers makes the picker offer numbers rather than other
        // account hints.
        HintRequest getExtMobile = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(getExtMobile, "Builder()\n            .s\u2026rue)\n            .build()");
        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(getApiClient, getExtMobile);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "CredentialsApi.getHintPi\u2026nt, hintRequest\n        )");
        try {
            // The three zeros mean no fill-in intent flags, no flag mask and no extra flags, so
            // the sender's intent goes out unchanged.
            activity.startIntentSenderForResult(intent.getIntentSender(), activity.credentialRequestCode, null, 0, 0, 0);
        } catch (Exception e) {
            // If the picker cannot start, the field's soft keyboard is turned back on so that the
            // number can be typed by hand.
            e.printStackTrace();
            ((EditText) activity._$_findCachedViewById(R.id.et_phoneNumber)).setShowSoftInputOnFocus(true);
        }
        activity.overlayVisible = true;
        activity.updateOverlayVisibility();
    }
}

/*
 * Logs the user in once Firebase returns an ID token after OTP entry. It posts the mobile number,
 * FCM token, device ID, ID token and, when one is known, the campaign source to loginUser, and
 * hands the response to OtpVerificationCallback along with the entered number. The activity's
 * isSmsFlowActive flag keeps repeated completions from sending more logins.
 */
package app.listeners;

import android.os.Handler;

import app.network.ApiClient;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.activities.VerificationOtpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

public final class VerificationTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    public final VerificationOtpActivity activity;
    public final String mobileNumber;
    public final String number;

@Override
public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
    // The flag is set before the request, and a ResetOtpFlagRunnable is posted to run 3000 ms
    // later; successful completions that arrive while the flag is true are ignored.
    if (task.isSuccessful() && !activity.isSmsFlowActive) {
        activity.isSmsFlowActive = true;
        new Handler().postDelayed(new ResetOtpFlagRunnable(activity), 3000);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile_number", mobileNumber);
        hashMap.put("fcm_token", activity.fcmToken);
        hashMap.put("user_device_id", activity.deviceId);
        com.google.firebase.auth.GetTokenResult result = task.getResult();
        String token = result == null ? null : result.getToken();
        // A missing token throws NullPointerException here, before any request is sent.
        Objects.requireNonNull(token);
        hashMap.put("id_token", token);
        // The campaign source key is added only when DeepLinkHandler has recorded one; otherwise
        // it is absent from the request.
        if (DeepLinkHandler.campaignSource != null) {
            hashMap.put("current_campaign_source", DeepLinkHandler.campaignSource);
        }
        ApiClient.INSTANCE.getApiService().loginUser(hashMap).enqueue(new OtpVerificationCallback(activity, number));
    }
}

    public VerificationTokenListener(VerificationOtpActivity activity, String mobileNumber, String number) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.number = number;
    }
}

/*
 * Runs when the messaging token task finishes during sign-in on the welcome screen and sends a
 * login request. The request carries the combined phone number, that token, the device's
 * android_id and a fixed login_provider of true_caller. The campaign source from DeepLinkHandler
 * and the access token are added only when they are non-null. WelcomeLoginCallback handles the
 * reply and receives the bare number, the name and the email.
 */
package app.listeners;

import android.os.Handler;
import android.provider.Settings;

import com.alvovan.adbanao.activities.WelcomeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFcmTokenListener implements OnCompleteListener<String> {
    public final WelcomeActivity activity;
    public final String countryCode;
    public final String mobileNumber;
    public final String accessToken;
    public final String userName;
    public final String userEmail;

    public LoginFcmTokenListener(WelcomeActivity activity, String countryCode, String mobileNumber, String accessToken, String userName, String userEmail) {
        this.activity = activity;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
        this.accessToken = accessToken;
        this.userName = userName;
        this.userEmail = userEmail;
    }

    @Override
    public void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(countryCode, "$countryCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "$mobileNumber");
        Intrinsics.checkNotNullParameter(task, "task");
        // The activity's flag stops a second completion from sending a duplicate login. It is set
        // before anything else, and a WelcomeResetRunnable is posted to run 3000 ms later.
        if (task.isSuccessful() && !activity.flag) {
            activity.flag = true;
            new Handler().postDelayed(new WelcomeResetRunnable(activity), 3000L);
            String fcmToken = task.getResult();
            HashMap<String, String> hashMap = new HashMap<>();
            // The country code is prefixed with no separator, so +91 and 9876543210 give
            // +919876543210.
            hashMap.put("mobile_number", Intrinsics.stringPlus(countryCode, mobileNumber));
            Intrinsics.checkNotNullExpressionValue(fcmToken, "fcmToken");
            hashMap.put("fcm_token", fcmToken);
            // android_id comes from the secure settings and is sent as user_device_id.
            String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026                        )");
            hashMap.put("user_device_id", string);
            hashMap.put("login_provider", "true_caller");
            String campaignSource = DeepLinkHandler.campaignSource;
            if (campaignSource != null) {
                hashMap.put("current_campaign_source", campaignSource);
            }
            if (accessToken != null) {
                hashMap.put("access_token", accessToken);
            }
            // userName and userEmail may be null here, because only the other fields are
            // null-checked.
            ApiClient.INSTANCE.getApiService().loginUser(hashMap).enqueue(new WelcomeLoginCallback(activity, mobileNumber, userName, userEmail));
        }
    }
}

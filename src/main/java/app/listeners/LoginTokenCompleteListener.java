/*
 * After a Firebase ID-token task succeeds, builds the login request for VerifyNumberActivity as a
 * map. The map holds the provider email, FCM token, device id, login provider and, when one is
 * known, the campaign source. It then calls loginUser and hands the reply to SocialLoginCallback.
 * The activity's requestInFlight flag blocks a second login call while it is set, and
 * VerifyResetRunnable is posted three seconds later.
 */
package app.listeners;

import android.os.Handler;

import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class LoginTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final /* synthetic */ VerifyNumberActivity activity;
    public final /* synthetic */ String deviceId;
    public final /* synthetic */ String emailId;
    public final /* synthetic */ String provider;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String emailId = this.emailId;
        String provider = this.provider;
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(emailId, "$emailId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap map = AppUtils.singletonMap("provider_email_id", emailId);
            map.put("fcm_token", activity.fcmToken);
            // The map takes the activity's deviceId field, while the deviceId captured by this
            // listener goes only to SocialLoginCallback.
            map.put("user_device_id", activity.deviceId);
            map.put("login_provider", provider);
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
            String campaignSource = DeepLinkHandler.campaignSource;
            // When DeepLinkHandler has no campaign source, current_campaign_source is left out of
            // the map entirely.
            if (campaignSource != null) {
                map.put("current_campaign_source", campaignSource);
            }
            // The flag is checked and set before the call is enqueued, so a further completion
            // while it is true sends nothing.
            if (!activity.requestInFlight) {
                activity.requestInFlight = true;
                // new Handler() binds to the current thread's Looper, so this code must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new VerifyResetRunnable(activity), 3000L);
                ApiClient.INSTANCE.getApiService().loginUser(map).enqueue(new SocialLoginCallback(activity, provider, deviceId, emailId));
            }
        }
    }

    public LoginTokenCompleteListener(String emailId, VerifyNumberActivity verifyNumberActivity, String provider, String deviceId) {
        this.emailId = emailId;
        this.activity = verifyNumberActivity;
        this.provider = provider;
        this.deviceId = deviceId;
    }
}

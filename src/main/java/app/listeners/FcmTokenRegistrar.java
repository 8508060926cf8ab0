/*
 * Completion handler for a messaging token request that uploads the token together with the
 * device's Android ID, so both values reach the server in one request.
 */
package app.listeners;

import android.provider.Settings;

import app.network.ApiClient;
import com.alvovan.adbanao.activities.AppLanguageActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/**
 * Sends the FCM token together with the device id once the token task succeeds.
 */
public final class FcmTokenRegistrar implements OnCompleteListener<String> {
    public final AppLanguageActivity owner;

    @Override
    public final void onComplete(Task<String> task) {
        AppLanguageActivity owner = this.owner;
        // A failed task is dropped with no retry or logging, so nothing is uploaded.
        if (task.isSuccessful()) {
            String fcmToken = task.getResult();
            HashMap<String, String> data = new HashMap<>();
            data.put("fcm_token", fcmToken);
            // ANDROID_ID is read through the activity's content resolver, which is why the handler
            // holds the activity.
            String deviceId = Settings.Secure.getString(owner.getContentResolver(), Settings.Secure.ANDROID_ID);
            data.put("user_device_id", deviceId);
            // The request is queued asynchronously and its response goes to
            // EmptyResponseCallback2.
            ApiClient.INSTANCE.getApiService().saveTempUserFcmToken(data).enqueue(new EmptyResponseCallback2());
        }
    }

    public FcmTokenRegistrar(AppLanguageActivity owner) {
        this.owner = owner;
    }
}

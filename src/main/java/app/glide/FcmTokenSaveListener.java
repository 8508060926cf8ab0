/*
 * Registers a device's messaging token with the backend once a Firebase ID token is ready. The
 * body map has three entries: user_id from the stored "UserId" value, fcm_token from the captured
 * token, and user_device_id from the Android ID read through the service's content resolver. The
 * token travels in the request, not the map, and the reply goes to NoOpCallback.
 */
package app.glide;

import android.provider.Settings;

import com.alvovan.adbanao.app.MyFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenSaveListener implements OnCompleteListener<GetTokenResult> {
    public final String fcmToken;
    public final MyFirebaseMessagingService service;

    public FcmTokenSaveListener(String fcmToken, MyFirebaseMessagingService service) {
        this.fcmToken = fcmToken;
        this.service = service;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String fcmToken = this.fcmToken;
        MyFirebaseMessagingService myFMService = service;
        Intrinsics.checkNotNullParameter(fcmToken, "$p0");
        Intrinsics.checkNotNullParameter(myFMService, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task means the messaging token is not saved in this call.
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("fcm_token", fcmToken);
            // "android_id" is the Settings.Secure.ANDROID_ID key.
            map.put("user_device_id", Settings.Secure.getString(myFMService.getContentResolver(), "android_id"));
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A null result or token throws NullPointerException here, after the map is built but
            // before any request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The raw Callback cast lets one callback type serve this call's response type.
            baseApi.saveFcmToken(token, map).enqueue((retrofit2.Callback) new app.ui.dialog.NoOpCallback());
        }
    }
}

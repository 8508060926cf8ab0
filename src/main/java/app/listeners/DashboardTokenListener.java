/*
 * Receives the result of a Firebase auth ID token request for the dashboard. On success it builds
 * a form from the stored user id, the plan_experiment_name Remote Config value and the device's
 * ANDROID_ID. It then sends that form with the token to getUserPlanInfo, and UserInfoCallback
 * handles the reply on the same activity. A failed token task is dropped without a request or a
 * message.
 */
package app.listeners;

import android.provider.Settings;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.glide.RemoteConfigHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

/**
 * On a successful token result, sends the user id, plan experiment name and device id to the API.
 */
public final class DashboardTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final DashboardActivity activity;

    public DashboardTokenListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        DashboardActivity activity = this.activity;
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The user id is read from AppUtilsKt's stored string values under the key UserId.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            RemoteConfigHelper companion = RemoteConfigHelper.INSTANCE;
            // The value comes from the shared Remote Config instance, so it reflects whatever
            // values that instance has activated at this moment.
            String planExperimentName = RemoteConfigHelper.remoteConfig.getString("plan_experiment_name");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(planExperimentName, "remoteConfig.getString(\"plan_experiment_name\")");
            hashMap.put("plan_experiment_name", planExperimentName);
            // ANDROID_ID identifies the device to the server under user_device_id.
            String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(contentResolve\u2026ttings.Secure.ANDROID_ID)");
            hashMap.put("user_device_id", string);
            ApiClient getInstance = ApiClient.INSTANCE;
            ApiService api  = getInstance.getApiService() ;
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // A successful task with no result or no token fails the check below and throws, so no
            // request is sent.
            String str = tokenResult == null ? null : tokenResult.getToken();
            kotlin.jvm.internal.Intrinsics.checkNotNull(str);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // enqueue runs the call asynchronously, and UserInfoCallback receives either the
            // response or the failure.
            api.getUserPlanInfo(str, hashMap).enqueue(new UserInfoCallback(activity));
        }
    }
}

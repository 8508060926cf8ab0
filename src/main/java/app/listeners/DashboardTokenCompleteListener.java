/*
 * After a successful token task, builds a login request from the dashboard's saved brand details
 * and sends it through the card API, with NeevUserCallback receiving the response. Each text field
 * falls back to an empty string when the model or its value is missing, except the mobile number,
 * which stays null. A failed token task sends nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.util.AppUtilsKt;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class DashboardTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final DashboardActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            UploadBrandDetailsModel model = activity.getBrandDetails();
            String mobileNumber = null;
            String savedNumber = model == null ? null : model.getMobile_number();
            if (savedNumber != null) {
                String number = model.getMobile_number();
                // The saved number is used only when it is non-empty and not the literal text
                // "null"; otherwise mobileNumber stays null.
                if (number != null && number.length() > 0 && !"null".equals(model.getMobile_number())) {
                    // Trims the number, keeps its last 10 characters (the number without the
                    // country code, sent apart below), then drops any "+". For example,
                    // "+919876543210" becomes "9876543210".
                    mobileNumber = StringsKt.replace(
                            StringsKt.takeLast(
                                    StringsKt.trim((CharSequence) String.valueOf(model.getMobile_number())).toString(),
                                    10),
                            "+", "", false);
                }
            }
            String name = model == null ? null : model.getName();
            map.put("userName", name == null ? "" : name);
            String emailId = model == null ? null : model.getEmail_id();
            map.put("emailId", emailId == null ? "" : emailId);
            // This key can therefore map to null when no usable number was saved.
            map.put("mobileNumber", mobileNumber);
            // The country code is always sent separately as "+91".
            map.put("countryCode", "+91");
            AppUtilsKt.getStringValue("login_provider");
            // An empty stored login provider makes the login type "mobileNumber"; any other stored
            // value is sent unchanged.
            map.put("loginType",
                    AppUtilsKt.getStringValue("login_provider").length() == 0
                            ? "mobileNumber"
                            : AppUtilsKt.getStringValue("login_provider"));

            String fcmToken = model == null ? null : model.getFcm_token();
            map.put("fcm_token", fcmToken == null ? "" : fcmToken);
            String deviceId = model == null ? null : model.getUserDeviceId();
            map.put("deviceId", deviceId == null ? "" : deviceId);
            map.put("os", "android");
            // The OS and app version are sent as fixed strings.
            map.put("appVersion", "1");
            String deviceName = model == null ? null : model.getDevices();
            map.put("deviceName", deviceName == null ? "" : deviceName);
            // The call is enqueued asynchronously, and the callback gets the activity so it can
            // act on the response.
            ApiClient.INSTANCE.getCardApiService().login(map).enqueue(new NeevUserCallback(activity));
        }
    }

    public DashboardTokenCompleteListener(DashboardActivity activity) {
        this.activity = activity;
    }
}

/*
 * Runs when the signed-in user's ID token task finishes. On success, it posts the chosen city and
 * district, plus the stored user id, to the saveUserCity endpoint, with the token as the first
 * argument. CityUpdateCallback on the same bottom-sheet activity handles the reply. A failed token
 * task ends here, and no request is sent.
 */
package app.listeners;

import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class CityUpdateListener implements OnCompleteListener<GetTokenResult> {
    public final String cityName;
    public final String districtName;
    public final BottomDialogSelectCityActivity activity;

    public CityUpdateListener(String cityName, String districtName, BottomDialogSelectCityActivity activity) {
        this.cityName = cityName;
        this.districtName = districtName;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(cityName, "$cityName");
        Intrinsics.checkNotNullParameter(districtName, "$districtName");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = AppUtils.twoEntryMap("city_name", cityName, "district_name", districtName);
            // user_id is added after the two-entry map is built and is read from stored values
            // under the key UserId.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A null result or a null token throws here, so no save request is sent without a
            // token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            ApiClient.INSTANCE.getApiService().saveUserCity(token, hashMap).enqueue(new CityUpdateCallback(activity));
        }
    }
}

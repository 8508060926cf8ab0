/*
 * Saves a chosen city and taluka for the current user once a Firebase ID-token task finishes. On
 * success it builds a form map of user_id (read from the stored UserId), city_id and taluka_id. It
 * sends that map through saveUserCity with the token and hands the reply to an AddCityCallback
 * holding the activity and the city id. A failed task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CitySelectTokenListener implements OnCompleteListener {

    public final String cityId;
    public final String talukaId;
    public final BottomDialogSelectCityActivity activity;

    public CitySelectTokenListener(String cityId, String talukaId, BottomDialogSelectCityActivity activity) {
        this.cityId = cityId;
        this.talukaId = talukaId;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(cityId, "$city_id");
        Intrinsics.checkNotNullParameter(talukaId, "$talukaId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashMap.put("city_id", cityId);
            hashMap.put("taluka_id", talukaId);
            ApiService api = ApiClient.INSTANCE.getApiService();
            // The untyped task result is cast to GetTokenResult. checkNotNull then throws if the
            // token is null, so the request is never sent without one.
            String token = ((GetTokenResult) task.getResult()).getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result.token!!");
            api.saveUserCity(token, hashMap).enqueue(new AddCityCallback(activity, cityId));
        }
    }
}

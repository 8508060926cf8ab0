package app.listeners;

import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import u.v.c.k_2;

/**
 * Sends the chosen city and district to updateCity once the token task finishes.
 * CityUpdateCallback handles the response.
 */
public final class CityUpdateListener implements OnCompleteListener {
    public final String cityName;
    public final String districtName;
    public final BottomDialogSelectCityActivity activity;

    public CityUpdateListener(String cityName, String districtName, BottomDialogSelectCityActivity activity) {
        this.cityName = cityName;
        this.districtName = districtName;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        String cityName = this.cityName;
        String districtName = this.districtName;
        BottomDialogSelectCityActivity activity = this.activity;

        int i = BottomDialogSelectCityActivity.DEFAULT_INDEX;
        k_2.f(cityName, "$cityName");
        k_2.f(districtName, "$districtName");
        k_2.f(activity, "this$0");
        k_2.f(task, "tokenResult");
        // A failed token task sends nothing and shows nothing.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = AppUtils.newHashMap("city_name", cityName, "district_name", districtName);
            // user_id is read from the "UserId" preference when the task completes, not when the
            // listener is created.
            hashMap.put("user_id", AppUtilsKt.getPreferenceString("UserId"));
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            ApiClient.INSTANCE.getApi().updateCity(token, hashMap).H(new CityUpdateCallback(activity));
        }
    }
}

/*
 * After a Firebase ID token is obtained, sends the user's location, from sub-locality up to
 * country, to saveUserCityFullInformation. The same five values go to a LocationUpdateCallback for
 * the profile activity to use when the server replies. The values are fixed at construction, and a
 * failed token task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class ProfileUpdateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String subLocality;
    public final String talukaName;
    public final String cityName;
    public final String stateName;
    public final String countryName;
    public final MyProfileActivity activity;

    public ProfileUpdateTokenListener(String subLocality, String talukaName, String cityName, String stateName, String countryName, MyProfileActivity myProfileActivity) {
        this.subLocality = subLocality;
        this.talukaName = talukaName;
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.activity = myProfileActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The map is built in steps. twoEntryMap starts it with the sub-locality and taluka
            // keys, two puts add city and state, and putTwoEntries gets country_name with its
            // value plus the strings "UserId" and "user_id".
            HashMap twoEntryMap = AppUtils.twoEntryMap("sub_locality", subLocality, "taluka_name", talukaName);
            twoEntryMap.put("city_name", cityName);
            twoEntryMap.put("state_name", stateName);
            AppUtils.putTwoEntries(twoEntryMap, "country_name", countryName, "UserId", "user_id");
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // checkNotNull throws when no token is present, so the request is never sent without
            // one.
            Intrinsics.checkNotNull(token);
            // The callback gets the same location strings that were sent, not values read back
            // from the server.
            apiService.saveUserCityFullInformation(token, twoEntryMap).enqueue(new LocationUpdateCallback(activity, subLocality, talukaName, cityName, stateName, countryName));
        }
    }
}

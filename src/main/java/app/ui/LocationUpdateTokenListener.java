/*
 * Saves the user's full location once a Firebase ID-token task finishes. On success it builds a
 * parameter map from the five captured place names and sends it with the token. The same names go
 * to a LocateCityCallback bound to the home fragment. A failed token task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class LocationUpdateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String subLocality;
    public final String talukaName;
    public final String cityName;
    public final String stateName;
    public final String countryName;
    public final HomeFragment fragment;

    public LocationUpdateTokenListener(String subLocality, String talukaName, String cityName, String stateName, String countryName, HomeFragment fragment) {
        this.subLocality = subLocality;
        this.talukaName = talukaName;
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        String subLocality = this.subLocality;
        String talukaName = this.talukaName;
        String cityName = this.cityName;
        String stateName = this.stateName;
        String countryName = this.countryName;
        HomeFragment fragment = this.fragment;
        if (tokenResult.isSuccessful()) {
            // The map starts with sub_locality and taluka_name; the city, state and country
            // entries follow, which gives the request five location keys.
            HashMap params = AppUtils.twoEntryMap("sub_locality", subLocality, "taluka_name", talukaName);
            params.put("city_name", cityName);
            params.put("state_name", stateName);
            // Besides country_name, this call also adds an entry built from the pair "UserId" and
            // "user_id"; how that pair is stored is decided inside AppUtils.putTwoEntries.
            AppUtils.putTwoEntries(params, "country_name", countryName, "UserId", "user_id");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null token throws here, after the map is built but before the request is queued,
            // so the callback never runs.
            Intrinsics.checkNotNull(token);
            api.saveUserCityFullInformation(token, params).enqueue(new LocateCityCallback(fragment, subLocality, talukaName, cityName, stateName, countryName));
        }

    }
}

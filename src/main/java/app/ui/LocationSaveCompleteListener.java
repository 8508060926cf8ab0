/*
 * Runs when a Firebase ID-token request finishes. On success it collects the five location strings
 * into a request map and sends them with the token through saveUserCityFullInformation. The reply
 * goes to a CityUpdateCallback2 built from the same strings and LogoFragment2. A failed task does
 * nothing.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSaveCompleteListener implements OnCompleteListener<GetTokenResult> {
  public final String subLocality;
  public final String talukaName;
  public final String cityName;
  public final String stateName;
  public final String countryName;
  public final LogoFragment2 fragment;

  public LocationSaveCompleteListener(String subLocality, String talukaName, String cityName, String stateName,
      String countryName, LogoFragment2 fragment) {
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
    LogoFragment2 fragmentLifecycle = this.fragment;
    Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");
    Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");

    // An unsuccessful token task ends here silently, with no request and no callback.
    if (tokenResult.isSuccessful()) {
      HashMap<String, String> hashMap = AppUtils.twoEntryMap("sub_locality", subLocality, "taluka_name", talukaName);
      hashMap.put("city_name", cityName);
      hashMap.put("state_name", stateName);
      AppUtils.putTwoEntries(hashMap, "country_name", countryName, "UserId", "user_id");

      ApiService apiService = ApiClient.INSTANCE.getApiService();
      GetTokenResult result = tokenResult.getResult();
      String token;
      // getResult can be null even on a successful task; that leaves the token null, and the
      // checks below throw before any request is sent.
      if (result == null) {
        token = null;
      } else {
        token = result.getToken();
      }

      Intrinsics.checkNotNull(token);
      Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
      // The callback is built from the same fragment and strings that went into the map.
      apiService.saveUserCityFullInformation(token, (java.util.Map) hashMap).enqueue(new CityUpdateCallback2(fragmentLifecycle, subLocality, talukaName, cityName, stateName, countryName));
    }
  }
}

/*
 * Sends the user's full address to the backend once a Firebase ID token request completes. The
 * five location names are captured at construction. On success they are packed into a request map,
 * posted with the token through saveUserCityFullInformation, and the reply goes to
 * CityUpdateCallback, which gets the same names and the fragment. A failed token task sends
 * nothing.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class AddressSubmitListener implements OnCompleteListener<GetTokenResult> {
    public final String subLocality;

    public final String talukaName;

    public final String cityName;

    public final String stateName;

    public final String countryName;

    public final NewHomeFragment fragment;

    public AddressSubmitListener(String subLocality, String talukaName, String cityName, String stateName, String countryName, NewHomeFragment newHomeFragment) {
        this.subLocality = subLocality;
        this.talukaName = talukaName;
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String subLocality = this.subLocality;
        String talukaName = this.talukaName;
        String cityName = this.cityName;
        String stateName = this.stateName;
        String countryName = this.countryName;
        NewHomeFragment newHomeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // Keys are the backend's snake_case field names. The first two pairs seed the map, and
            // two more are put directly.
            HashMap twoEntryMap = AppUtils.twoEntryMap("sub_locality", subLocality, "taluka_name", talukaName);
            twoEntryMap.put("city_name", cityName);
            twoEntryMap.put("state_name", stateName);
            // The country name and the "UserId"/"user_id" keys are handed to
            // AppUtils.putTwoEntries, which fills in the rest of the map before it is sent.
            AppUtils.putTwoEntries(twoEntryMap, "country_name", countryName, "UserId", "user_id");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // If the task result or its token is null, checkNotNull throws here and no request is
            // queued.
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue runs the call asynchronously, so CityUpdateCallback fires later and the
            // fragment may have been detached by then.
            api.saveUserCityFullInformation(token, twoEntryMap).enqueue(new CityUpdateCallback(newHomeFragment, subLocality, talukaName, cityName, stateName, countryName));
        }
    }
}

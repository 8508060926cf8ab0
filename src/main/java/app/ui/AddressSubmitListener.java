package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.birthday.model.BirthdayCustomer;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

/**
 * Sends the user's full location (sub-locality up to country) to the server after the token task
 * completes.
 */
public final class AddressSubmitListener implements OnCompleteListener<GetTokenResult> {
    public final String subLocality;

    public final String talukaName;

    public final String cityName;

    public final String stateName;

    public final String countryName;

    public final NewHomeFragment fragment;

    public AddressSubmitListener(String str, String str2, String str3, String str4, String str5, NewHomeFragment newHomeFragment) {
        this.subLocality = str;
        this.talukaName = str2;
        this.cityName = str3;
        this.stateName = str4;
        this.countryName = str5;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String str = this.subLocality;
        String str2 = this.talukaName;
        String str3 = this.cityName;
        String str4 = this.stateName;
        String str5 = this.countryName;
        NewHomeFragment newHomeFragment = this.fragment;
        ArrayList<BirthdayCustomer> arrayList = NewHomeFragment.storyCustomerList;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On failure nothing is sent, and CityUpdateCallback never runs.
        if (task.isSuccessful()) {
            // Keys must match the server field names exactly. Null values are stored as they are.
            HashMap twoEntryMap = AppUtils.twoEntryMap("sub_locality", str, "taluka_name", str2);
            twoEntryMap.put("city_name", str3);
            twoEntryMap.put("state_name", str4);
            // The country and user entries are added last, through AppUtils.
            AppUtils.putTwoEntries(twoEntryMap, "country_name", str5, "UserId", "user_id");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String str6 = null;
            if (tokenResult != null) {
                str6 = tokenResult.getToken();
            }
            Intrinsics.checkNotNull(str6);
            Intrinsics.checkNotNullExpressionValue(str6, "tokenResult.result?.token!!");
            // The callback receives the same five values so the fragment can reflect what was
            // sent.
            api.saveUserCityFullInformation(str6, twoEntryMap).enqueue(new CityUpdateCallback(newHomeFragment, str, str2, str3, str4, str5));
        }
    }
}

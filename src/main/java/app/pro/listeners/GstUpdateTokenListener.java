/*
 * Token callback that sends business details to the backend once a Firebase ID token is available.
 * The three strings are fixed at construction, and the server reply goes to NoOpPurchaseCallback.
 */
package app.pro.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

public final class GstUpdateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String gstIN;
    public final String address;
    public final String name;

    public GstUpdateTokenListener(String gstIN, String address, String name) {
        this.gstIN = gstIN;
        this.address = address;
        this.name = name;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            // The body map is assembled from the captured fields before the token is read. If
            // token extraction then throws, the map is simply dropped and nothing is sent.
            HashMap map = AppUtils.twoEntryMap("gstin", gstIN, "register_address", address);
            AppUtils.putTwoEntries(map, "business_name", name, "UserId", "user_id");
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            // Nothing is sent when the token task fails, so those captured details are lost unless
            // a new listener is registered.
            apiService.updateUserBusinessData(token, map).enqueue(new NoOpPurchaseCallback());
        }
    }
}

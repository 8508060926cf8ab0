/*
 * Completion callback for a Firebase ID-token request. On success it sends the GSTIN, registered
 * address and business name captured at construction to updateUserBusinessData. GstUpdateCallback,
 * bound to MyProfileActivity, handles the response.
 */
package app.listeners;

import com.alvovan.adbanao.activities.MyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GstProfileUpdateListener implements OnCompleteListener<GetTokenResult> {
    public final String gstIn;

    public final String address;

    public final String name;

    public final MyProfileActivity activity;

    public GstProfileUpdateListener(String gstIN, String address, String name, MyProfileActivity activity) {
        this.gstIn = gstIN;
        this.address = address;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // Each captured string and the activity must be non-null; a null value throws before the
        // token result is even checked.
        Intrinsics.checkNotNullParameter(gstIn, "$gstIN");
        Intrinsics.checkNotNullParameter(address, "$address");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // If the token task failed, no request is built or sent, and the user gets no error from
        // this callback.
        if (tokenResult.isSuccessful()) {
            // The map starts from the gstin and register_address keys with their captured values.
            // putTwoEntries is then given business_name with the name, plus the UserId and user_id
            // strings.
            HashMap hashMap = AppUtils.twoEntryMap("gstin", gstIn, "register_address", address);

            AppUtils.putTwoEntries(hashMap, "business_name", name, "UserId", "user_id");

            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult taskResult = tokenResult.getResult();
            String token = taskResult == null ? null : taskResult.getToken();

            // If a successful task carries no token, this throws instead of sending the update.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.updateUserBusinessData(token, hashMap).enqueue(new GstUpdateCallback(activity));
        }
    }
}

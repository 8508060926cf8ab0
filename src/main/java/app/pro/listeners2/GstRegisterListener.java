/*
 * Completion listener for a Firebase ID-token request. On success it sends the captured GSTIN,
 * registered address and business name, together with the token, to the business-data update
 * endpoint, and the response goes to a NoOpPaymentCallback. A failed task sends nothing.
 */
package app.pro.listeners2;

import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GstRegisterListener implements OnCompleteListener {
    public final String gstIn;

    public final String address;

    public final String name;

    public GstRegisterListener(String str, String str2, String str3) {
        this.gstIn = str;
        this.address = str2;
        this.name = str3;
    }

    @Override
    public final void onComplete(Task task) {
        String str = this.gstIn;
        String str2 = this.address;
        String str3 = this.name;
        ProPlanDetails.IpaymentStart ipaymentstart = ProPlanDetails.paymentStartListener;
        // All three strings captured at construction must be non-null. A null one fails here,
        // before the task result is read.
        Intrinsics.checkNotNullParameter(str, "$gstIN");
        Intrinsics.checkNotNullParameter(str2, "$address");
        Intrinsics.checkNotNullParameter(str3, "$name");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // Builds the request body: gstin and register_address first, then business_name and a
            // UserId entry that holds the literal string user_id.
            HashMap twoEntryMap = AppUtils.twoEntryMap("gstin", str, "register_address", str2);
            AppUtils.putTwoEntries(twoEntryMap, "business_name", str3, "UserId", "user_id");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str4 = tokenResult == null ? null : tokenResult.getToken();
            // A successful task that carries no token result throws here, and the API is not
            // called.
            Intrinsics.checkNotNull(str4);
            Intrinsics.checkNotNullExpressionValue(str4, "tokenResult.result?.token!!");
            api.updateUserBusinessData(str4, twoEntryMap).enqueue(new NoOpPaymentCallback());
        }
    }
}

/*
 * Completion listener for a Firebase ID-token request in the purchase flow. On success it asks the
 * API for the payment app id using the token, and the flow continues in PaymentOrderCallback with
 * the fragment, amount, payment mode and token task. When the task fails, nothing further happens
 * here.
 */
package app.pro.listeners2;

import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiService;
import app.network.ApiClient;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentTokenListener implements OnCompleteListener {
    public final ProPlanDetails fragment;

    /**
     * The amount as passed by the caller. PurchaseClickListener passes payableAmount multiplied by
     * 100.
     */
    public final int amount;

    public final String paymentMode;

    public PaymentTokenListener(ProPlanDetails proPlanDetails, int i, String str) {
        this.fragment = proPlanDetails;
        this.amount = i;
        this.paymentMode = str;
    }

    @Override
    public final void onComplete(Task task) {
        ProPlanDetails proPlanDetails = this.fragment;
        int i = this.amount;
        String str = this.paymentMode;
        ProPlanDetails.IpaymentStart ipaymentstart = ProPlanDetails.paymentStartListener;
        Intrinsics.checkNotNullParameter(proPlanDetails, "this$0");
        Intrinsics.checkNotNullParameter(str, "$paymentMode");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A missing token throws here, and the API is not called.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getRazorpayAppId(token).enqueue(new PaymentOrderCallback(proPlanDetails, i, str, task));
        }
    }
}

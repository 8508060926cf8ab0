/*
 * Completion callback for a Firebase ID-token request. On success it records a RazorPay purchase
 * of the activity's selected product through saveLogoPurchaseInfo, sending the stored user id,
 * plan id, order id and payment id. ProductPurchaseCallback handles the response against the same
 * activity.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ProductDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RazorpayPaymentListener implements OnCompleteListener<GetTokenResult> {

    public final ProductDetailsActivity activity;

    public final String paymentId;

    public RazorpayPaymentListener(ProductDetailsActivity activity, String paymentId) {
        this.activity = activity;
        this.paymentId = paymentId;

    }


    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        ProductDetailsActivity this$0 = activity;
        String paymentId = this.paymentId;

        int PAYMENT_STATUS_CHECK = ProductDetailsActivity.NO_VALUE;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // If the token task failed, no purchase record is sent and this callback shows no error.
        if (tokenResult.isSuccessful()) {
            HashMap hashMap = new HashMap();
            // The user id comes from AppUtilsKt.getStringValue under the UserId key, not from the
            // token.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            // selectedProduct must already be set, and its id is sent as text; for example, 12
            // becomes "12".
            hashMap.put("plan_id", String.valueOf(this$0.selectedProduct.getId()));
            // The activity's extraLabel field is what goes out as order_id.
            hashMap.put("order_id", this$0.extraLabel);
            hashMap.put("payment_id", paymentId);
            hashMap.put("payment_mode", "RazorPay");
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult2 = (GetTokenResult) tokenResult.getResult();
            String token = tokenResult2 == null ? null : tokenResult2.getToken();
            // If a successful task carries no token, this throws, so no purchase record goes out.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.saveLogoPurchaseInfo(token, hashMap).enqueue(new ProductPurchaseCallback(this$0));
        }
    }
}

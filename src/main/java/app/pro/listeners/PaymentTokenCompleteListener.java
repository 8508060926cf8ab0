/*
 * Receives the result of the ID token request. When the request succeeded, it uses the token to
 * ask the API service for an app id. It passes the activity, position, payment mode and the token
 * task on to SavePurchaseCallback. A failed task ends the flow with no further call.
 */
package app.pro.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentTokenCompleteListener implements OnCompleteListener {
    public final int position;
    public final String paymentMode;
    public final OldProVersionActivity activity;

    public PaymentTokenCompleteListener(OldProVersionActivity activity, int position, String paymentMode) {
        this.activity = activity;
        this.position = position;
        this.paymentMode = paymentMode;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token still throws a
            // NullPointerException here, before the request is enqueued.
            Intrinsics.checkNotNull(token);
            api.getRazorpayAppId(token).enqueue(new SavePurchaseCallback(activity, position, paymentMode, task));
        }
    }
}

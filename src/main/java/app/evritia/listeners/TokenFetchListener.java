/*
 * Reads the token from a finished token task and passes it as the only argument of
 * getRazorpayAppId. A failed task is ignored, and no request is sent.
 */
package app.evritia.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

/**
 * After the task succeeds, asks for the Razorpay app id and hands the task
 * itself to CreateOrderCallback.
 */
public final class TokenFetchListener implements OnCompleteListener<GetTokenResult> {

    public final EvriTiaBusinessDetailsActivity activity;

    public TokenFetchListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or a null token throws NullPointerException here, so no request is
            // sent.
            Objects.requireNonNull(token);
            // CreateOrderCallback gets the whole completed task, not just the token string, along
            // with the activity.
            service.getRazorpayAppId(token).enqueue(new CreateOrderCallback(activity, task));
        }
    }
}

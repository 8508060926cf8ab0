package app.evritia.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * After the task succeeds, calls processPayment on the secondary API service and hands the task
 * itself to PaymentCallback.
 */
public final class TokenFetchListener implements OnCompleteListener {

    public final EvriTiaBusinessDetailsActivity activity;

    public TokenFetchListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onComplete(Task task) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getSecondaryApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // A missing result or null field throws here, so processPayment is never called.
            Objects.requireNonNull(token);
            service.processPayment(token).H(new PaymentCallback(activity, task));
        }
    }
}

package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches product ad slogans once the token task finishes. The results go to the activity through
 * ProductTaglineCallback.
 */
public final class ProductTaglineListener implements OnCompleteListener {
    public final ProductInfoEnterActivity activity;

    public ProductTaglineListener(ProductInfoEnterActivity productInfoEnterActivity) {
        this.activity = productInfoEnterActivity;
    }

    @Override
    public final void onComplete(Task task) {
        ProductInfoEnterActivity productInfoEnterActivity = this.activity;
        int i = ProductInfoEnterActivity.NO_VALUE;
        // A failed task is ignored with no request and no message.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            // Throws if the result or its field is null.
            Intrinsics.checkNotNull(token);
            apiService.getAutoProductAdSlogans(token).H(new ProductTaglineCallback(productInfoEnterActivity));
        }
    }
}

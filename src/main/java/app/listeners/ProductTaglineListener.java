/*
 * Completion listener for a Firebase ID-token request. On success it asks the API for automatic
 * product ad slogans and passes the reply to a ProductTaglineCallback for the
 * ProductInfoEnterActivity. A failed token task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ProductTaglineListener implements OnCompleteListener<GetTokenResult> {
    public final ProductInfoEnterActivity activity;

    public ProductTaglineListener(ProductInfoEnterActivity productInfoEnterActivity) {
        this.activity = productInfoEnterActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // checkNotNull throws a NullPointerException when the task result or its token is
            // null, so the slogan request is made only with a token.
            Intrinsics.checkNotNull(token);
            // The raw Callback cast lets ProductTaglineCallback be enqueued whatever its generic
            // type.
            apiService.getAutoProductAdSlogans(token).enqueue((retrofit2.Callback) new ProductTaglineCallback(activity));
        }
    }
}

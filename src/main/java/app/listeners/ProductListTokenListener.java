/*
 * Receives the auth ID token for the product list screen and, on success, requests the products
 * with it; ProductListCallback handles the reply on the same activity. A failed token task does
 * nothing, so the list stays as it was.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ProductListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Token completion listener: on success, fetches the product list.
 */
public final class ProductListTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final ProductListActivity activity;

    public ProductListTokenListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.GetTokenResult> tokenResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiClient getBaseApi = ApiClient.INSTANCE;
            ApiService baseApi = getBaseApi.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            // A successful task without a result or token throws at the check below before any
            // request is made.
            String token = result == null ? null : result.getToken();
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue sends the request asynchronously and reports the response or failure to
            // ProductListCallback.
            baseApi.getProducts(token).enqueue((retrofit2.Callback) new ProductListCallback(activity));
        }
    }
}

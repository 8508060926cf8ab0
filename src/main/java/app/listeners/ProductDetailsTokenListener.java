/*
 * Starts a plan purchase for a product after an ID token task finishes. On success, it calls
 * getRazorpayAppId with the token and hands productId, index, the token task and the activity to
 * PlanPurchaseCallback, which handles the response. A failed token task stops the flow here, with
 * no request and no feedback.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ProductDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsTokenListener implements OnCompleteListener {
    public final String productId;
    public final int index;
    public final ProductDetailsActivity activity;

    public ProductDetailsTokenListener(String productId, int index, ProductDetailsActivity activity) {
        this.productId = productId;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // Fields are read into locals and the references are checked; index is an int, so it needs
        // no null check.
        String productId = this.productId;
        int index = this.index;
        ProductDetailsActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(productId, "$productId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            // Throws if a successful result holds no token, so the request is never sent without
            // one.
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            Intrinsics.checkNotNullExpressionValue(tokenResult.getToken(), "tokenResult.result?.token!!");
            apiService.getRazorpayAppId(tokenResult.getToken()).enqueue(new PlanPurchaseCallback(productId, index, task, activity));
        }
    }
}

/*
 * Fetches the active pricing plans once a Firebase ID token request completes, and hands the reply
 * to PricingPlanCallback bound to the subscription fragment. A failed token task makes no request.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SubscriptionFragment fragment;

    public SubscriptionTokenListener(SubscriptionFragment purchaseHistoryFragment) {
        this.fragment = purchaseHistoryFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        SubscriptionFragment purchaseHistoryFragment = this.fragment;
        int i = SubscriptionFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(purchaseHistoryFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            // Null when the task has no result. The checkNotNull below then throws before the call
            // is made.
            String str = tokenResult == null ? null : tokenResult.getToken();
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The six trailing arguments are passed as null, so only the token goes with this
            // request.
            baseApi.getActivePricingPlans(str, null, null, null, null, null, null).enqueue(new PricingPlanCallback(purchaseHistoryFragment));
        }
    }
}

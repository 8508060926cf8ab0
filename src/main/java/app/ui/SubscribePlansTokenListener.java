/*
 * Requests the user's purchase history once a Firebase ID token request completes. The body
 * carries only the stored user id. The reply is handled by PurchaseHistoryCallback, bound to the
 * subscription fragment.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class SubscribePlansTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SubscriptionFragment fragment;

    public SubscribePlansTokenListener(SubscriptionFragment purchaseHistoryFragment) {
        this.fragment = purchaseHistoryFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String str;
        SubscriptionFragment purchaseHistoryFragment = this.fragment;
        int i = SubscriptionFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(purchaseHistoryFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task makes no request, so PurchaseHistoryCallback never runs.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The user id comes from stored app values under "UserId" and is sent under the
            // backend key "user_id".
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            if (tokenResult == null) {
                str = null;
            } else {
                str = tokenResult.getToken();
            }
            // A missing result or token throws here before the call is built.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // Queued asynchronously, so the callback may run after the fragment is gone.
            api.getPurchaseHistory(str, hashMap).enqueue((retrofit2.Callback) new PurchaseHistoryCallback(purchaseHistoryFragment));
        }
    }
}

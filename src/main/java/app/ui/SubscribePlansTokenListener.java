package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import u.v.c.k_2;

import java.util.HashMap;

/**
 * Requests the signed-in user's purchase history once the auth token task finishes.
 */
public final class SubscribePlansTokenListener implements OnCompleteListener {
    public final PurchaseHistoryFragment fragment;

    public SubscribePlansTokenListener(PurchaseHistoryFragment purchaseHistoryFragment) {
        this.fragment = purchaseHistoryFragment;
    }

    @Override
    public final void onComplete(Task task) {
        String str;
        PurchaseHistoryFragment purchaseHistoryFragment = this.fragment;
        int i = PurchaseHistoryFragment.DEFAULT_INDEX;
        k_2.f(purchaseHistoryFragment, "this$0");
        k_2.f(task, "tokenResult");
        // If the task fails, no request is made and PurchaseHistoryCallback never runs.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The user id is read from stored values on each call, so it reflects the current
            // login.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            // This uses the main API, while the active plans listener uses the base API.
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            if (tokenResult == null) {
                str = null;
            } else {
                str = tokenResult.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            api.getPurchaseHistory(str, hashMap).H(new PurchaseHistoryCallback(purchaseHistoryFragment));
        }
    }
}

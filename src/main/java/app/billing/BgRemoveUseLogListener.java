/*
 * Once a Firebase ID-token task completes, this reports a background-removal use to the server. It
 * calls deductBgCredits with the token and a form map holding the stored user id and the credit
 * id, and the reply goes to NoOpCallback.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class BgRemoveUseLogListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Sent to the server under the key "bg_remove_use_log_id", not under a credit key.
     */
    public final String bgRemoveCreditId;

    public BgRemoveUseLogListener(String str) {
        this.bgRemoveCreditId = str;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String bgRemoveCreditId = this.bgRemoveCreditId;
        Intrinsics.checkNotNullParameter(bgRemoveCreditId, "$bgRemoveCreditId");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task makes no request and signals nothing to the caller.
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("bg_remove_use_log_id", bgRemoveCreditId);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // Throws if the successful task carried no token, so no request leaves without one.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            api.deductBgCredits(str, map).enqueue((retrofit2.Callback) new NoOpCallback());
        }
    }
}

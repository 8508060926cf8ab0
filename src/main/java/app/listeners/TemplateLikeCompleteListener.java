/*
 * Completion callback for an auth token task that, on success, reports a like being added to or
 * removed from one template. It sends the stored user id, the template id and the action through
 * AppUtils.uploadWithMap, and hands the reply to an EmptyResponseCallback.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateLikeCompleteListener implements OnCompleteListener {
    public final String templateId;
    public final boolean isRemove;

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task sends nothing.
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            // The user id is read from stored values when the callback fires, not when the
            // listener is built.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashMap.put("templateid", templateId);
            // An isRemove of true sends "remove"; false sends "add".
            hashMap.put("action", isRemove ? "remove" : "add");
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            AppUtils.uploadWithMap(token, token, "tokenResult.result?.token!!", api, token, hashMap).enqueue(new EmptyResponseCallback());
        }
    }

    public TemplateLikeCompleteListener(String templateId, boolean isRemove) {
        this.templateId = templateId;
        this.isRemove = isRemove;
    }
}

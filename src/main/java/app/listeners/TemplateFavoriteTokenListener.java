/*
 * Toggles a template's favorite state on the server after a Firebase ID-token task finishes. On
 * success it builds a map of user_id (from the stored UserId), templateid and action. It passes
 * that map with the token and API service to AppUtils.uploadWithMap and queues the call with a
 * DiscardResponseCallback. A failed task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TemplateFavoriteTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    public final String templateId;
    public final boolean isFavorite;

    public TemplateFavoriteTokenListener(String templateId, boolean isFavorite) {
        this.templateId = templateId;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashMap.put("templateid", templateId);
            // isFavorite is the state before the tap: true sends "remove" and false sends "add".
            hashMap.put("action", isFavorite ? "remove" : "add");
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            AppUtils.uploadWithMap(token, token, "tokenResult.result?.token!!", api, token, hashMap).enqueue(new DiscardResponseCallback());
        }
    }
}

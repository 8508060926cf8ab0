/*
 * Completion handler for a Firebase ID-token task that toggles a template's favorite state on the
 * server. On success it builds a map of user id, template id and action, then enqueues the upload
 * with a SuperResponseCallback. A failed token task sends nothing.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateFavoriteListener implements OnCompleteListener<GetTokenResult> {

    public final String id;

    /**
     * Holds the current state, not the wanted one: true sends "remove" and false sends "add".
     */
    public final boolean isFavorite;

    public TemplateFavoriteListener(String id, boolean isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String id = this.id;
        boolean isFavorite = this.isFavorite;
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            // The user id is read through AppUtilsKt.getStringValue under the "UserId" key when
            // the task completes, not when the listener is built.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashMap.put("templateid", id);
            hashMap.put("action", isFavorite ? "remove" : "add");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            AppUtils.uploadWithMap(token, token, "tokenResult.result?.token!!", api, token, hashMap).enqueue(new SuperResponseCallback());
        }
    }
}

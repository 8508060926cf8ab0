/*
 * Once a token task finishes, sends a favorite add or remove request for one template. The request
 * is built from the stored user id, the template id and the favorite flag fixed at construction.
 */
package app.ui.adapter;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

public final class TemplateFavoriteRequestListener implements com.google.android.gms.tasks.OnCompleteListener {

    public final SortTemplateModel template;

    public final boolean isFavorite;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // The success check goes through AppUtils.isTaskSuccessful, which also receives the
        // template. When it returns false, no request is sent.
        if (AppUtils.isTaskSuccessful(template, "$sortTemplateModel", task, "tokenResult")) {
            HashMap map = new HashMap<>();
            // user_id is read from the stored "UserId" value when the task completes, not when the
            // listener is made.
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("templateid", template.getId());
            // an already favorited template gets removed, otherwise added
            map.put("action", isFavorite ? "remove" : "add");
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token = result == null ? null : result.getToken();
            // The request is built by AppUtils.uploadWithMap from the token, the API service and
            // the map. Its reply goes to a SilentResponseCallback.
            AppUtils.uploadWithMap(token, token, "tokenResult.result?.token!!", apiService, token, map).enqueue(new app.listeners.SilentResponseCallback());
        }
    }
    public TemplateFavoriteRequestListener(SortTemplateModel sortTemplateModel, boolean isFavorite) {
        template = sortTemplateModel;
        this.isFavorite = isFavorite;
    }
}

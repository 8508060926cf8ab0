/*
 * Runs when a Firebase ID token is ready. If AppUtils.isTaskSuccessful accepts the task, it sends
 * a favorite change for one template: a map holding the stored user id, the template id and an
 * action. The request is queued with EmptyResponseCallback4.
 */
package app.listeners;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateFavoriteListener implements OnCompleteListener<GetTokenResult> {
    public final SortTemplateModel sortTemplateModel;
    /**
     * When true, the request sends action remove; when false, it sends add.
     */
    public final boolean favorite;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (AppUtils.isTaskSuccessful(sortTemplateModel, "$sortTempalateModel", task, "tokenResult")) {
            HashMap hashmap = new HashMap<>();
            // The user id is read from the stored UserId value when the callback runs, not when
            // the listener is built.
            hashmap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashmap.put("templateid", sortTemplateModel.getId());
            String value = (favorite) ? "remove" : "add";
            hashmap.put("action", value);
            ApiService client = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            AppUtils.uploadWithMap(token, token, "tokenResult.result?.token!!", client, token, hashmap).enqueue(new EmptyResponseCallback4());
        }
    }

    public TemplateFavoriteListener(SortTemplateModel sorttemplatemodel, boolean isFavorite) {
        this.sortTemplateModel = sorttemplatemodel;
        this.favorite = isFavorite;
    }
}

/*
 * Completion listener for a Firebase auth token task that, on success, sends an add or remove
 * bookmark call for one template. The request map carries the stored user id, the template id and
 * the action, the token goes as the first argument to addBookmark, and the reply goes to a
 * SilentResponseCallback.
 */
package app.listeners;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class FavoriteTemplateOnComplete implements OnCompleteListener<GetTokenResult> {
    public final SortTemplateModel sortTemplateModel;
    public final boolean isRemove;

    public FavoriteTemplateOnComplete(SortTemplateModel sortTemplateModel, boolean isRemove) {
        this.sortTemplateModel = sortTemplateModel;
        this.isRemove = isRemove;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // AppUtils.isTaskSuccessful decides whether to go on; when it returns false, nothing is
        // sent.
        if (AppUtils.isTaskSuccessful(sortTemplateModel, "$sortTemplateModel", task, "tokenResult")) {
            HashMap map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("templateid", sortTemplateModel.getId());
            // isRemove true gives "remove"; false gives "add".
            map.put("action", isRemove ? "remove" : "add");
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // checkNotNull throws if the task had no result or no token, before any request is
            // enqueued.
            Intrinsics.checkNotNull(token);
            service.addBookmark(token, map)
                    .enqueue((retrofit2.Callback) new SilentResponseCallback());
        }
    }
}

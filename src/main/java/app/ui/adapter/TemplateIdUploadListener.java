/*
 * Posts the id of one template to the API once a Firebase ID-token task finishes successfully. A
 * failed task sends nothing.
 */
package app.ui.adapter;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TemplateIdUploadListener implements com.google.android.gms.tasks.OnCompleteListener {

    public final SortTemplateModel template;

    public final SubCategoryAdapter5 owner;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            String id = template.getId();
            // A null template id or token makes checkNotNull throw a NullPointerException, so the
            // request is never enqueued with either value missing.
            Intrinsics.checkNotNull(id);
            // The request body is a one-entry map with the key "id".
            map.put("id", id);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // getResult is read only after the success check. A null result leads to a null token,
            // which fails the check below.
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            // The reply is not needed, so it goes to a callback that ignores it.
            apiService.postTemplateId(token, map).enqueue((retrofit2.Callback) new app.listeners.SilentResponseCallback());
        }
    }
    public TemplateIdUploadListener(SortTemplateModel sortTemplateModel, SubCategoryAdapter5 subCategoryAdapter5) {
        template = sortTemplateModel;
        owner = subCategoryAdapter5;
    }
}

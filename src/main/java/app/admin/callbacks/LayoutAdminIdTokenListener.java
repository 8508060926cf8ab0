/*
 * Deletes a layout after a Firebase ID token is obtained. The template model's id is sent under
 * the key "layoutId", and the response goes to a LayoutDeleteCallback for the same activity.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LayoutAdminIdTokenListener implements OnCompleteListener {
    public final LayoutAdminActivity activity;
    public final GetTemplatesModel template;

    public LayoutAdminIdTokenListener(GetTemplatesModel getTemplatesModel, LayoutAdminActivity layoutAdminActivity) {
        this.template = getTemplatesModel;
        this.activity = layoutAdminActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        GetTemplatesModel getTemplatesModel = this.template;
        LayoutAdminActivity layoutAdminActivity = this.activity;
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        Intrinsics.checkNotNullParameter(layoutAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // When the token task fails, no delete is sent and nothing is shown.
        if (task.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            String id = getTemplatesModel.getId();
            // The id check runs before the token is read, so a model without an id throws even
            // when the token is valid.
            Intrinsics.checkNotNull(id);
            params.put("layoutId", id);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A missing token after a successful task throws a NullPointerException.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.deleteLayout(token, params).enqueue(new LayoutDeleteCallback(layoutAdminActivity));
        }
    }
}

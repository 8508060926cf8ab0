/*
 * Flips a layout between active and inactive once a Firebase ID token is available. It sends the
 * layout id and the opposite of the model's current status to the deactivate endpoint. Both the
 * activity and the model go to a LayoutStatusCallback, so the response handler can refer to the
 * same model.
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

public final class LayoutAdminStatusTokenListener implements OnCompleteListener {
    public final LayoutAdminActivity activity;
    public final GetTemplatesModel template;

    public LayoutAdminStatusTokenListener(GetTemplatesModel getTemplatesModel, LayoutAdminActivity layoutAdminActivity) {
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
        // A failed token task leaves the status unchanged and reports nothing.
        if (task.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            String id = getTemplatesModel.getId();
            // A model without an id throws before the status is worked out.
            Intrinsics.checkNotNull(id);
            params.put("layoutId", id);
            // The match is exact and case-sensitive: only "activate" maps to "Deactivate". Any
            // other value, including null, "Activate" or "deactivate", maps to "Activate".
            params.put("status", Intrinsics.areEqual(getTemplatesModel.getStatus(), "activate") ? "Deactivate" : "Activate");
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful result with no token throws instead of sending the request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.deactivateLayout(token, params).enqueue(new LayoutStatusCallback(layoutAdminActivity, getTemplatesModel));
        }
    }
}

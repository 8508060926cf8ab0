/*
 * Deletes an approved template once a Firebase ID token is available. The template's id is sent as
 * a one-entry map under the key "id". The response goes to a CCTemplateDeleteCallback bound to the
 * activity that started the delete.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CCApprovedTemplateIdListener implements OnCompleteListener {
    public final CCApprovedTemplateActivity activity;
    public final GetTemplatesModel template;

    public CCApprovedTemplateIdListener(GetTemplatesModel getTemplatesModel, CCApprovedTemplateActivity cCApprovedTemplateActivity) {
        this.template = getTemplatesModel;
        this.activity = cCApprovedTemplateActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        GetTemplatesModel getTemplatesModel = this.template;
        CCApprovedTemplateActivity cCApprovedTemplateActivity = this.activity;
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        Intrinsics.checkNotNullParameter(cCApprovedTemplateActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task leaves the template in place and reports nothing.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            String id = getTemplatesModel.getId();
            // A template without an id throws here, before the token is read, so no request is
            // built.
            Intrinsics.checkNotNull(id);
            hashMap.put("id", id);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful task with no token also throws rather than calling the API.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.deleteTemplate(token, hashMap).enqueue(new CCTemplateDeleteCallback(cCApprovedTemplateActivity));
        }
    }
}

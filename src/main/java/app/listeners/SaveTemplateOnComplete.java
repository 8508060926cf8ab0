/*
 * Completion listener for a Firebase auth token task that, on success, saves the given template as
 * a user template. It clears one id on the model, wraps the model in a "save"
 * UserTemplateSaveRequest and sends it with the token, and a SaveTemplateCallback bound to
 * EditActivity handles the reply.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.UserTemplateSaveRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SaveTemplateOnComplete implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final EditActivity activity;
    public final GetTemplatesModel templateModel;

    public SaveTemplateOnComplete(EditActivity editActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = editActivity;
        this.templateModel = getTemplatesModel;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The "is_my_poster" intent extra picks which id to clear: when it is false or absent,
            // the template id is nulled; when it is true, the admin template id is nulled.
            boolean isMyPoster = activity.getIntent().getBooleanExtra("is_my_poster", false);
            String token = null;
            if (!isMyPoster) {
                templateModel.setId(null);
            } else {
                templateModel.setAdminTemplateId(null);
            }
            // The model was changed in place above, so the caller's object also loses the cleared
            // id.
            UserTemplateSaveRequest request = new UserTemplateSaveRequest(false, "save", templateModel);
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            if (result != null) {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            service.saveUserImageTemplate(token, request).enqueue(new SaveTemplateCallback(activity));
        }
    }
}

/*
 * Once a Firebase ID token is available, saves the create screen's current template model through
 * the API's slideshow endpoint. The outcome is handled by a SlideShowSaveCallback that holds the
 * same activity, so the screen reacts to the save there.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class AdminSlideShowLoadListener implements OnCompleteListener<GetTokenResult> {
    public final AdminSlideShowCreateActivity activity;

    public AdminSlideShowLoadListener(AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        this.activity = adminSlideShowCreateActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        AdminSlideShowCreateActivity adminSlideShowCreateActivity = this.activity;
        int noValue = AdminSlideShowCreateActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(adminSlideShowCreateActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // Nothing happens when the token task fails; the save is simply not attempted.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful task with a missing token or result throws here rather than sending an
            // empty header.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The activity's template must already be set when the token arrives; a null template
            // throws before any request.
            GetTemplatesModel getTemplatesModel = adminSlideShowCreateActivity.template;
            Intrinsics.checkNotNull(getTemplatesModel);
            apiService.saveSlideShow(token, getTemplatesModel).enqueue(new SlideShowSaveCallback(adminSlideShowCreateActivity));
        }
    }
}

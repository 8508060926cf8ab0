/*
 * Saves a template through the image-template endpoint once a Firebase ID token is ready.
 * SubCategoryUpdateCallback then handles the reply for the sub-category admin screen. The template
 * model is captured by reference at construction and sent as it stands when the token arrives.
 * When the token task fails, nothing is saved and no callback runs.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryTemplateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SubCategoryAdminActivity activity;
    public final GetTemplatesModel template;

    public SubCategoryTemplateTokenListener(GetTemplatesModel getTemplatesModel, SubCategoryAdminActivity subCategoryAdminActivity) {
        this.template = getTemplatesModel;
        this.activity = subCategoryAdminActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        GetTemplatesModel getTemplatesModel = this.template;
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        // The captured template and activity are both checked before the task result. A null in
        // either throws before any request is built.
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$templateModel");
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task without a token fails here, so the save is not attempted.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.saveImageTemplate(token, getTemplatesModel).enqueue(new SubCategoryUpdateCallback(subCategoryAdminActivity));
        }
    }
}

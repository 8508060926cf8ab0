/*
 * Sends a prepared save request for both templates once a Firebase ID token is available. The
 * request object is captured at construction time, so it carries the values the activity held when
 * the token was requested, not when the token arrives. The server's answer is routed to a
 * SendApprovalCallback for the same activity.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.BothTemplateSaveRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class BothTemplateSaveListener implements OnCompleteListener<GetTokenResult> {
    public final SubCategoryAdminActivity activity;
    public final BothTemplateSaveRequest request;

    /**
     * The request comes first and the activity second; both must be non-null, or onComplete throws
     * before any call.
     */
    public BothTemplateSaveListener(BothTemplateSaveRequest bothTemplateSaveRequest, SubCategoryAdminActivity subCategoryAdminActivity) {
        this.request = bothTemplateSaveRequest;
        this.activity = subCategoryAdminActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        BothTemplateSaveRequest bothTemplateSaveRequest = this.request;
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(bothTemplateSaveRequest, "$bothTemplateSaveRequest");
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On a failed token task the request is dropped without notice.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // Throws if the successful result carries no token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.saveBothTemplates(token, bothTemplateSaveRequest).enqueue(new SendApprovalCallback(subCategoryAdminActivity));
        }
    }
}

/*
 * Fetches all template sizes once a Firebase ID token is available, then lets TemplateSizeCallback
 * deliver them to the sub-category admin screen. The only captured state is the activity, and the
 * token is the only input to the request. When the token task fails, no call is made.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategorySizeListener implements OnCompleteListener<GetTokenResult> {
    public final SubCategoryAdminActivity activity;

    public SubCategorySizeListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task that carries no token throws a NullPointerException at this check
            // rather than sending a request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getAllTemplateSizes(token).enqueue((retrofit2.Callback) new TemplateSizeCallback(subCategoryAdminActivity));
        }
    }
}

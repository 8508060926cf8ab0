/*
 * Loads the category list for the subcategory admin screen after a Firebase ID-token task
 * completes. On success it takes the token from the result and queues ApiService.getCategories,
 * giving the reply to a CategorySpinnerLoadCallback for the same activity. When the token task
 * fails, no request is made.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SubCategoryAdminActivity activity;

    public SubCategoryTokenListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        SubCategoryAdminActivity activity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService aPIServiceBase = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task whose result or token is null throws here rather than sending a
            // request without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // This uses getBaseApi, not getApi. CategorySpinnerLoadCallback handles the reply.
            aPIServiceBase.getCategories(token).enqueue(new CategorySpinnerLoadCallback(activity));
        }
    }
}

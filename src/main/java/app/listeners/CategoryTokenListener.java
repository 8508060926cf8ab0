/*
 * Completion callback for an auth ID-token request that, on success, fetches combo sub-categories
 * for one category and routes the reply to a CategorySubcategoryCallback bound to the grid screen.
 * The sub-industry comes from the profile JSON stored under "UserData", so that value must be
 * saved before this runs.
 */
package app.listeners;

import com.alvovan.adbanao.activities.CategoryGridActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class CategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String category;
    public final CategoryGridActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(category, "$category");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task is ignored: no request is sent and the screen gets no callback.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // Throws if the task has no result or the result has no token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Parses the stored "UserData" string into an UploadBrandDetailsModel and takes its
            // sub-industry id, which must be non-null for the next check to pass.
            String subIndustryId = ((UploadBrandDetailsModel) AppUtils.castChecked(UploadBrandDetailsModel.class, AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class), "Gson().fromJson(userData\u2026DetailsModel::class.java)")).getSubIndustryId();
            Intrinsics.checkNotNull(subIndustryId);
            // The category is sent in two argument positions, with the string "false" as the last
            // argument.
            apiService.getComboSubCategories(token, category, subIndustryId, category, "false").enqueue(new CategorySubcategoryCallback(activity));
        }
    }

    public CategoryTokenListener(String category, CategoryGridActivity categoryGridActivity) {
        this.category = category;
        this.activity = categoryGridActivity;
    }
}

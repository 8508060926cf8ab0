/*
 * Loads every subcategory of one category after a Firebase ID token arrives. The category id is
 * sent with the fixed filter "all". The category name is passed on to the SubCategoryLoadCallback
 * that handles the result.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class SubCategoryFetchListener implements OnCompleteListener<GetTokenResult> {
    public final String categoryId;
    public final SubCategoryAdminActivity activity;
    public final String categoryName;

    /**
     * Only categoryId is checked for null in onComplete; categoryName is passed through as given.
     */
    public SubCategoryFetchListener(String categoryId, SubCategoryAdminActivity subCategoryAdminActivity, String categoryName) {
        this.categoryId = categoryId;
        this.activity = subCategoryAdminActivity;
        this.categoryName = categoryName;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        String categoryId = this.categoryId;
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        String categoryName = this.categoryName;
        int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here without loading anything.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful task without a token throws instead of calling the API.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.getSubCategories(token, categoryId, "all").enqueue(new SubCategoryLoadCallback(subCategoryAdminActivity, categoryName));
        }
    }
}

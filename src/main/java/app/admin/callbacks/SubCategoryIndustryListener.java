/*
 * Once a Firebase ID token is ready, loads the sub-categories of one industry within the category
 * named by the launching intent. SubIndustryLoadCallback then fills the given spinner and uses the
 * item-list function. The industry id, spinner and function are captured at construction. The
 * category id is read from the activity's intent only when the token arrives. A failed token task
 * sends no request.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.ganfra.materialspinner.MaterialSpinner;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryIndustryListener implements OnCompleteListener<GetTokenResult> {
    public final SubCategoryAdminActivity activity;
    /**
     * A one-argument Kotlin function that is passed to the callback unchanged; this class never
     * calls it.
     */
    public final kotlin.jvm.functions.Function1 itemList;
    public final String industryId;
    /**
     * Unlike the other captured values, this one is not null-checked before being handed to the
     * callback.
     */
    public final MaterialSpinner spinner;

    public SubCategoryIndustryListener(SubCategoryAdminActivity subCategoryAdminActivity, String industryId, MaterialSpinner materialSpinner, kotlin.jvm.functions.Function1 itemList) {
        this.activity = subCategoryAdminActivity;
        this.industryId = industryId;
        this.spinner = materialSpinner;
        this.itemList = itemList;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        String industryId = this.industryId;
        MaterialSpinner materialSpinner = this.spinner;
        kotlin.jvm.functions.Function1 itemList = this.itemList;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(industryId, "$industryId");
        Intrinsics.checkNotNullParameter(itemList, "$itemList");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task that lacks a token throws a NullPointerException here.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            String categoryId = subCategoryAdminActivity.getIntent().getStringExtra("category_id");
            // The launching intent must carry category_id. Without it, this throws a
            // NullPointerException and no request is sent.
            Intrinsics.checkNotNull(categoryId);
            Intrinsics.checkNotNullExpressionValue(categoryId, "intent.getStringExtra(\"category_id\")!!");
            baseApi.getSubCategoriesBySubIndustry(token, categoryId, industryId).enqueue(new SubIndustryLoadCallback(subCategoryAdminActivity, materialSpinner, itemList));
        }
    }
}

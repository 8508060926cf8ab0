package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.ganfra.materialspinner.MaterialSpinner;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Once a token is ready, loads the sub-categories for the activity's category and the given
 * industry. The spinner and itemList are passed on to SubIndustryLoadCallback.
 */
public final class SubCategoryIndustryListener implements OnCompleteListener {
    public final SubCategoryAdminActivity activity;
    public final u.v.b.l_2 itemList;
    public final String industryId;
    public final MaterialSpinner spinner;

    public SubCategoryIndustryListener(SubCategoryAdminActivity subCategoryAdminActivity, String str, MaterialSpinner materialSpinner, u.v.b.l_2 function1) {
        this.activity = subCategoryAdminActivity;
        this.industryId = str;
        this.spinner = materialSpinner;
        this.itemList = function1;
    }

    @Override
    public final void onComplete(Task task) {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        String str = this.industryId;
        MaterialSpinner materialSpinner = this.spinner;
        u.v.b.l_2 function1 = this.itemList;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.f(subCategoryAdminActivity, "this$0");
        Intrinsics.f(str, "$industryId");
        Intrinsics.f(function1, "$itemList");
        Intrinsics.f(task, "tokenResult");
        // If the token task failed, nothing is requested and the spinner keeps its current items.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            Intrinsics.e(token, "tokenResult.result?.token!!");
            // The activity must be started with a "category_id" extra. It is read here, when the
            // request is sent, not when the listener is created.
            String categoryId = subCategoryAdminActivity.getIntent().getStringExtra("category_id");
            Intrinsics.c(categoryId);
            Intrinsics.e(categoryId, "intent.getStringExtra(\"category_id\")!!");
            baseApi.getSubCategoriesBySubIndustry(token, categoryId, str).H(new SubIndustryLoadCallback(subCategoryAdminActivity, materialSpinner, function1));
        }
    }
}

package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Runs when the token task finishes and loads all template sizes for the sub-category screen;
 * TemplateSizeCallback receives the results.
 */
public final class SubCategorySizeListener implements OnCompleteListener {
    public final SubCategoryAdminActivity activity;

    public SubCategorySizeListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.f(subCategoryAdminActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed task is dropped without notice: no request is sent and nothing is shown.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            // token is null whenever the task result is null.
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            Intrinsics.e(token, "tokenResult.result?.token!!");
            baseApi.getAllTemplateSizes(token).H(new TemplateSizeCallback(subCategoryAdminActivity));
        }
    }
}

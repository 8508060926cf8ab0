package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.CategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Loads the category list once a token is available; CategoryLoadCallback handles the response.
 */
public final class CategoryTokenListener implements OnCompleteListener {
    public final CategoryAdminActivity activity;

    public CategoryTokenListener(CategoryAdminActivity categoryAdminActivity) {
        this.activity = categoryAdminActivity;
    }

    @Override
    public final void onComplete(Task task) {
        CategoryAdminActivity categoryAdminActivity = this.activity;
        int i = CategoryAdminActivity.REQUEST_CODE;
        Intrinsics.f(categoryAdminActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed token task sends no request, so the list stays as it was.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            Intrinsics.e(token, "tokenResult.result?.token!!");
            baseApi.getCategories(token).H(new CategoryLoadCallback(categoryAdminActivity));
        }
    }
}

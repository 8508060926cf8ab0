/*
 * Loads the category list once a Firebase ID token is ready. On success it calls the categories
 * endpoint with the token, and CategoryLoadCallback then updates the category admin screen. A
 * failed token task ends silently, with no request and no error shown.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.CategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CategoryAdminActivity activity;

    public CategoryTokenListener(CategoryAdminActivity categoryAdminActivity) {
        this.activity = categoryAdminActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        CategoryAdminActivity categoryAdminActivity = this.activity;
        Intrinsics.checkNotNullParameter(categoryAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task with no token throws a NullPointerException here instead of
            // calling the API.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getCategories(token).enqueue(new CategoryLoadCallback(categoryAdminActivity));
        }
    }
}

/*
 * Uses the Firebase ID token from a completed task to call getComboSubCategories and hands the
 * response to SubIndustryCallback for the CategoryFragment. A failed task sends nothing.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for fetching sub-categories with token
 */
public final class SubCategoryTokenListener2 implements OnCompleteListener<GetTokenResult> {
    public final String subCategory;
    public final String subIndustry;
    public final CategoryFragment fragment;

    public SubCategoryTokenListener2(String subCategory, String subIndustry, CategoryFragment categoryFragment) {
        this.subCategory = subCategory;
        this.subIndustry = subIndustry;
        this.fragment = categoryFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String subCategory = this.subCategory;
        String subIndustry = this.subIndustry;
        CategoryFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            // A successful task with no result yields a null token, which the next line turns into
            // a NullPointerException.
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            // subCategory is passed in both the second and fourth argument slots, with subIndustry
            // between them and the string "false" last.
            apiService.getComboSubCategories(token, subCategory, subIndustry, subCategory, "false")
                    .enqueue(new SubIndustryCallback(fragment));
        }
    }
}

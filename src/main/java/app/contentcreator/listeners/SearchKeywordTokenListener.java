/*
 * After a Firebase ID token request finishes, searches sub-categories and industry sub-categories
 * for the keyword. Both the activity and the keyword are passed to SubCategorySearchCallback.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Uses the raw listener type, so the task result is cast to GetTokenResult by hand.
 */
public final class SearchKeywordTokenListener implements OnCompleteListener {
    public final String keyword;
    public final SearchSubCategoryCCActivity activity;

    public SearchKeywordTokenListener(String keyword, SearchSubCategoryCCActivity activity) {
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task sends nothing. A missing token throws NullPointerException at
        // requireNonNull.
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            service.searchSubCategoriesAndIndustrySubCategories(token, this.keyword)
                    .enqueue(new SubCategorySearchCallback(this.activity, this.keyword));
        }
    }
}

/*
 * Runs when a Firebase ID token request for a search finishes. On success it takes the token from
 * the GetTokenResult and sends it, with the keyword, to the sub-category and industry sub-category
 * search endpoint. A SubCategorySearchResultCallback gets the reply. A failed task does nothing:
 * no request is sent and nothing is shown.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTokenCompleteListener implements OnCompleteListener {
    public final String keyword;
    public final SearchActivity activity;

    public SearchTokenCompleteListener(String keyword, SearchActivity searchActivity) {
        this.keyword = keyword;
        this.activity = searchActivity;
    }

    @Override
    public final void onComplete(Task task) {
        SearchActivity.TemplateSelectionListener templateSelectionListener = SearchActivity.templateListener;
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = null;
            if (result != null) {
                token = result.getToken();
            }
            // A successful task whose result or token is null makes checkNotNull throw a
            // NullPointerException here, so no request goes out with a missing token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The token and keyword go to the sub-category search. SubCategorySearchResultCallback handles
            // the reply for this keyword.
            baseApi.searchSubCategoriesAndIndustrySubCategories(token, keyword).enqueue(new SubCategorySearchResultCallback(activity, keyword));
        }
    }
}

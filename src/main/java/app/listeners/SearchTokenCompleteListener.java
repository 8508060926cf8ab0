package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Runs the keyword search once the token task completes.
 */
public final class SearchTokenCompleteListener implements OnCompleteListener {
    public final String keyword;
    public final SearchActivity activity;

    public SearchTokenCompleteListener(String str, SearchActivity searchActivity) {
        this.keyword = str;
        this.activity = searchActivity;
    }

    @Override
    public final void onComplete(Task task) {
        String keyword2 = this.keyword;
        SearchActivity this$0 = this.activity;
        SearchActivity.TemplateSelectionListener templateSelectionListener = SearchActivity.templateListener;
        k_2.f(keyword2, "$keyword");
        k_2.f(this$0, "this$0");
        k_2.f(task, "tokenResult");
        // A failed token task does nothing: no search runs and nothing is shown.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String str = null;
            if (result != null) {
                str = result.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            // The token and keyword go to the sub-category search. SearchCategoryCallback2 handles
            // the reply for this keyword.
            baseApi.searchSubCategoriesAndIndustrySubCategories(str, keyword2).H(new SearchCategoryCallback2(this$0, keyword2));
        }
    }
}

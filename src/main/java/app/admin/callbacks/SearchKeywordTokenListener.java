package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Runs one subcategory search for a keyword that was fixed when the listener was created. Later
 * typing does not change it.
 */
public final class SearchKeywordTokenListener implements OnCompleteListener {
    public final String keyword;
    public final SearchSubcategoryActivity activity;

    public SearchKeywordTokenListener(String str, SearchSubcategoryActivity activity) {
        this.keyword = str;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        String str = this.keyword;
        SearchSubcategoryActivity activity = this.activity;
        int i = SearchSubcategoryActivity.defaultCode;
        k_2.f(str, "$keyword");
        k_2.f(activity, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // Only a successful token task sends the request.
        if (tokenResult.isSuccessful()) {
            ApiService aPIServiceBase = ApiClient.INSTANCE.getBaseApi();
            g result = (g) tokenResult.getResult();
            String tokenResult2;
            if (result == null) {
                tokenResult2 = null;
            } else {
                tokenResult2 = result.a;
            }
            k_2.c(tokenResult2);
            k_2.e(tokenResult2, "tokenResult.result?.token!!");
            // This uses getBaseApi, not getApi. The keyword is sent exactly as typed.
            aPIServiceBase.searchSubCategoriesAndIndustrySubCategories(tokenResult2, str).H(new SearchSubcategoryCallback(activity));
        }
    }
}

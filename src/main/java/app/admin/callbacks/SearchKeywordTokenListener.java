/*
 * Sends a keyword search once a Firebase ID-token task completes. The keyword and activity are
 * fixed at construction. On success the token is extracted and
 * ApiService.searchSubCategoriesAndIndustrySubCategories is queued with them, and
 * SearchSubcategoryCallback handles the results for the activity. A failed token task leaves the
 * search unsent.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SearchKeywordTokenListener implements OnCompleteListener {
    /**
     * Search text captured when the listener was made; it is not reread from the screen, so each
     * token request searches the text that started it.
     */
    public final String keyword;
    public final SearchSubcategoryActivity activity;

    public SearchKeywordTokenListener(String keyword, SearchSubcategoryActivity activity) {
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        String keyword = this.keyword;
        SearchSubcategoryActivity activity = this.activity;
        int i = SearchSubcategoryActivity.defaultCode;
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService aPIServiceBase = ApiClient.INSTANCE.getApiService();
            // The raw Task result is cast here, so a result of another type would throw
            // ClassCastException.
            GetTokenResult result = (GetTokenResult) tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            aPIServiceBase.searchSubCategoriesAndIndustrySubCategories(token, keyword).enqueue(new SearchSubcategoryCallback(activity));
        }
    }
}

package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Searches subcategories once the auth token task completes.
 */
public final class SubIndustrySearchTokenListener implements OnCompleteListener {
    public final String keyword;
    public final SubIndustrySelectActivity activity;

    public SubIndustrySearchTokenListener(String keyword, SubIndustrySelectActivity activity) {
        // The keyword is fixed at construction.
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task){
        String keyword = this.keyword;
        SubIndustrySelectActivity activity = this.activity;
        Intrinsics.f(keyword, "$keyword");

        Intrinsics.f(activity, "this$0");
        Intrinsics.f(task, "tokenResult");

        // A failed token task sends no search.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            Intrinsics.c(tokenResult == null ? null : tokenResult.a);
            Intrinsics.e(tokenResult.a, "tokenResult.result?.token!!");
            // The keyword is passed to the callback as well as to the request.
            apiService.searchSubCategoriesAndIndustrySubCategories(tokenResult.a, keyword).H(new SubIndustryResponseCallback(activity, keyword));

        }
    }
}

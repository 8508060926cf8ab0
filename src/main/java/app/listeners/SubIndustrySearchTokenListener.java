/*
 * Runs a sub-industry search once an ID token task completes. On success, it sends the token and
 * the captured keyword to searchSubCategoriesAndIndustrySubCategories, and
 * SubIndustryResponseCallback gets the response along with the activity and the keyword. If the
 * token task fails, no search is made and nothing is reported.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubIndustrySearchTokenListener implements OnCompleteListener {
    public final String keyword;
    public final SubIndustrySelectActivity activity;

    public SubIndustrySearchTokenListener(String keyword, SubIndustrySelectActivity activity) {
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task){
        Intrinsics.checkNotNullParameter(keyword, "$keyword");

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            // Throws if a successful task carries no token.
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            Intrinsics.checkNotNullExpressionValue(tokenResult.getToken(), "tokenResult.result?.token!!");
            // The request is queued asynchronously, so responses for several keywords may arrive
            // in any order.
            apiService.searchSubCategoriesAndIndustrySubCategories(tokenResult.getToken(), keyword).enqueue(new SubIndustryResponseCallback(activity, keyword));

        }
    }
}

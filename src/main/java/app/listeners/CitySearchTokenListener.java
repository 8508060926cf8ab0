package app.listeners;

import com.alvovan.adbanao.activities.CitySearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * The keyword is fixed when the listener is built, so later edits to the search field do not
 * change this request.
 */
public final class CitySearchTokenListener implements OnCompleteListener {
    public final String keyword;
    public final CitySearchActivity activity;

    public CitySearchTokenListener(String keyword, CitySearchActivity activity) {
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task){
        String keyword = this.keyword;
        CitySearchActivity activity = this.activity;

        Intrinsics.f(keyword, "$keyword");
        Intrinsics.f(activity, "this$0");
        Intrinsics.f(task, "tokenResult");

        // A failed token task sends no search and gives the activity no result or error.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            Intrinsics.c(tokenResult == null ? null : tokenResult.a);
            Intrinsics.e(tokenResult.a, "tokenResult.result?.token!!");
            apiService.searchAreas(tokenResult.a, keyword).H(new CitySearchCallback(activity));
        }

    }
}

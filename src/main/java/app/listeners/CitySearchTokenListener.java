/*
 * Turns a finished ID token task into an area search. On success, it sends the token and the
 * captured keyword to searchAreas and passes the activity to CitySearchCallback, which handles the
 * response. An unsuccessful token task is dropped without notice, so no search result ever arrives
 * for that keyword.
 */
package app.listeners;

import com.alvovan.adbanao.activities.CitySearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class CitySearchTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String keyword;
    public final CitySearchActivity activity;

    public CitySearchTokenListener(String keyword, CitySearchActivity activity) {
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task){
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            // Throws if the task succeeded but yielded no token, so searchAreas is never called
            // with a null token.
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            Intrinsics.checkNotNullExpressionValue(tokenResult.getToken(), "tokenResult.result?.token!!");
            // The request is queued asynchronously, and this method returns before any response.
            apiService.searchAreas(tokenResult.getToken(), keyword).enqueue((retrofit2.Callback) new CitySearchCallback(activity));
        }

    }
}

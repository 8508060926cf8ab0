/*
 * Requests template statistics for the stored user once a Firebase ID-token task finishes. On
 * success it puts the saved "UserId" value under "user_id" in a request map, takes the token and
 * queues ApiService.getStatisticsTemplate. HomeStatisticsCallback handles the reply for the home
 * menu activity. A failed token task sends nothing.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class PosterStatisticsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final HomeMenuAdminActivity activity;

    public PosterStatisticsTokenListener(HomeMenuAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        HomeMenuAdminActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            HashMap map = new HashMap();
            // The user id is read from stored values when the token arrives, and whatever
            // getStringValue returns is sent as is.
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiService aPIService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            aPIService.getStatisticsTemplate(token, map).enqueue(new HomeStatisticsCallback(activity));
        }
    }
}

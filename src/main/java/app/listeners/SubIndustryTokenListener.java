/*
 * Receives the auth ID token on the sub-industry screen and, on success, sends the prepared map to
 * registerMobileUser with that token. SubIndustryRegisterCallback gets the activity and the chosen
 * SubIndustry to handle the reply. The map and the sub-industry are captured at construction, and
 * a failed token task drops the request without notice.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.model.SubIndustry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * On a successful token result, sends the sub-industry map to the API.
 */
public final class SubIndustryTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    /**
     * A raw HashMap, so its key and value types are not checked here, and whatever the caller put
     * into it is sent as is.
     */
    public final HashMap map;
    public final SubIndustrySelectActivity activity;
    public final SubIndustry subIndustry;

    public SubIndustryTokenListener(HashMap map, SubIndustrySelectActivity activity, SubIndustry subIndustry) {
        this.map = map;
        this.activity = activity;
        this.subIndustry = subIndustry;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.GetTokenResult> tokenResult) {
        // Each captured value and the task are checked first, and a null one throws before the
        // token is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "$map");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subIndustry, "$subIndustry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiClient getBaseApi  = ApiClient.INSTANCE;
            ApiService baseApi  = getBaseApi.getApiService() ;
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            // A successful task with no token throws at the check below instead of registering
            // without a token.
            String token = result == null ? null : result.getToken();
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The same SubIndustry passed in at construction goes to the callback, so the reply is
            // handled for that choice even if the screen's selection has changed since.
            baseApi.registerMobileUser(token, map).enqueue(new SubIndustryRegisterCallback(activity, subIndustry));
        }
    }
}

/*
 * Uses a finished Firebase ID-token task to load layouts. On success it builds a filter map with
 * "status" set to "all" and "type" set to the activity's current searchText. It then queues
 * ApiService.fetchPaginatedLayouts with the token, the stored layoutId and the map, and
 * LayoutPageCallback gets the same activity and layoutId. A failed task starts no request.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutTokenListener implements OnCompleteListener<GetTokenResult> {
    public final LayoutAdminActivity activity;
    public final int layoutId;

    public LayoutTokenListener(LayoutAdminActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        LayoutAdminActivity activity = this.activity;
        int layoutId = this.layoutId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            HashMap hashMapOf = AppUtils.singletonMap("status", "all");
            // searchText is read when the token arrives, not when the listener was made, so any
            // text typed in between is what gets sent.
            hashMapOf.put("type", activity.searchText);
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
            aPIService.fetchPaginatedLayouts(token, layoutId, hashMapOf).enqueue(new LayoutPageCallback(activity, layoutId));
        }
    }
}

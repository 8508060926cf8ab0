/*
 * Follows a politician for the current user once a Firebase ID-token request ends, then reloads
 * that politician. A successful task leads to two requests. The first is a follow request whose
 * body holds the action, the politician id and the user id from the saved user data; its answer
 * goes to FollowPoliticianCallback. The second fetches the politician by id; its answer goes to
 * PoliticianFollowCallback on the dashboard. Both calls are queued without waiting, so their
 * responses can arrive in either order. A failed task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class PoliticianFollowListener implements OnCompleteListener<GetTokenResult> {
    public final DashboardActivity activity;
    /**
     * The politician id, used both in the follow body and in the lookup by id.
     */
    public final String id;

    public PoliticianFollowListener(DashboardActivity dashboardActivity, String str) {
        this.activity = dashboardActivity;
        this.id = str;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The saved user data must parse to brand details here, because its user id is read
            // below without a null check.
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(new com.google.gson.Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class));
            HashMap hashMap = new HashMap();
            // The action here is always follow, unlike the follow/unfollow switch in
            // PoliticianFollowTaskListener.
            hashMap.put("action", "follow");
            hashMap.put("politician_id", id);
            hashMap.put("user_id", uploadBrandDetailsModel.getUser_id());
            ApiClient apiClient = ApiClient.INSTANCE;
            apiClient.getApiService().followUnfollowPolitician(token, hashMap).enqueue(new FollowPoliticianCallback(id));
            ApiService baseApi = apiClient.getApiService();
            // The token is read again from the same task for the second request, so both calls
            // carry the same value.
            com.google.firebase.auth.GetTokenResult result2 = task.getResult();
            String token2 = result2 == null ? null : result2.getToken();
            Intrinsics.checkNotNull(token2);
            Intrinsics.checkNotNullExpressionValue(token2, "tokenResult.result?.token!!");
            baseApi.getPoliticianById(token2, id).enqueue(new PoliticianFollowCallback(activity));
        }
    }
}

/*
 * Completion listener for a Firebase ID token request that sends a follow or unfollow request for
 * one politician once the token arrives. It reads the signed-in user's details from the stored
 * UserData JSON and builds the request fields. It then enqueues the call with a
 * FollowPoliticianCallback that receives the fragment, the action and the politician.
 */
package app.ui;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.model.PoliticianModel;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class FollowTokenListener implements OnCompleteListener<GetTokenResult> {
    public final boolean isFollow;
    public final PoliticianModel politician;
    public final CategoriesBrandsFragment fragment;

    public FollowTokenListener(boolean isFollow, PoliticianModel politician, CategoriesBrandsFragment fragment) {
        this.isFollow = isFollow;
        this.politician = politician;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        final boolean isFollow = this.isFollow;
        final PoliticianModel politician = this.politician;
        final CategoriesBrandsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(politician, "$politician");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here, with no request and no feedback.
        if (task.isSuccessful()) {
            // Requires UserData to hold JSON that parses into UploadBrandDetailsModel, because the
            // user id sent is read from that model.
            Object parseJsonValue = new com.google.gson.Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            UploadBrandDetailsModel model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(parseJsonValue);
            HashMap hashMap = new HashMap();
            // Example: isFollow true with politician id 42 sends action follow and politician_id
            // 42, and false sends unfollow.
            hashMap.put("action", isFollow ? "follow" : "unfollow");
            hashMap.put("politician_id", String.valueOf(politician.getId()));
            hashMap.put("user_id", model.getUser_id());
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // Throws if the result or its token is null, so the call is never sent without a
            // token.
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            api.followUnfollowPolitician(tokenResult.getToken(), hashMap).enqueue(new FollowPoliticianCallback(fragment, isFollow, politician));
        }
    }
}

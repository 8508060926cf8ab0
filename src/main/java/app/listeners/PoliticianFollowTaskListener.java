/*
 * Switches the follow state of one politician from the details screen once a Firebase ID-token
 * request ends. The action is chosen from the activity's isFollowing flag. The request body also
 * carries the politician's id and the user id from the saved user data. The response goes to
 * FollowPoliticianCallback2 with the same activity and politician. A failed task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.PolticianDetailsActivity;
import com.alvovan.adbanao.model.PoliticianModel;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * The listener uses the raw type, so the token result is cast below.
 */
public final class PoliticianFollowTaskListener implements OnCompleteListener {
    public final PolticianDetailsActivity activity;
    public final PoliticianModel politician;

    public PoliticianFollowTaskListener(PolticianDetailsActivity polticianDetailsActivity, PoliticianModel politicianModel) {
        this.activity = polticianDetailsActivity;
        this.politician = politicianModel;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class)
                    .cast(new com.google.gson.Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class));
            HashMap<String, String> hashMap = new HashMap<>();
            // If isFollowing is true, unfollow is sent; if false, follow is sent. This listener
            // does not change the flag itself.
            hashMap.put("action", activity.isFollowing ? "unfollow" : "follow");
            // A null politician throws before its id is read.
            Intrinsics.checkNotNull((Object) politician);
            // The id is sent in its string form, so 42 becomes "42".
            hashMap.put("politician_id", String.valueOf(politician.getId()));
            // The saved user data must parse to brand details, or reading the user id throws.
            hashMap.put("user_id", uploadBrandDetailsModel.getUser_id());
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = result == null ? null : result.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.followUnfollowPolitician(token, hashMap).enqueue(new FollowPoliticianCallback2(activity, politician));
        }
    }
}

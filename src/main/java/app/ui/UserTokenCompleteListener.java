/*
 * After a successful ID token request, loads the first page of user frames for the fragment. The
 * user id comes from the user_obj JSON argument when the fragment's arguments set is_crm_user, and
 * from the stored UserId value otherwise. The response goes to a CategoryResponseCallback built
 * with the fragment.
 */
package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UserTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final FrameSelectFragment fragment;

    public UserTokenCompleteListener(FrameSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        FrameSelectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            Bundle arguments = fragment.getArguments();
            boolean isCrmUser = false;
            // Missing arguments and a missing flag both count as a regular user.
            if (arguments != null && arguments.getBoolean("is_crm_user", false)) {
                isCrmUser = true;
            }
            if (isCrmUser) {
                // For CRM users the arguments must contain user_obj JSON that parses to a model
                // with a non-null user id, otherwise checkNotNull throws.
                String userId = new com.google.gson.Gson().fromJson(fragment.requireArguments().getString("user_obj"), UploadBrandDetailsModel.class).getUser_id();
                Intrinsics.checkNotNull(userId);
                hashMap.put("user_id", userId);
            } else {
                hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            }
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            // The page number is fixed at 1, and the token must be non-null or the check above
            // throws.
            api.getPaginatedUserFrames(tokenResult.getToken(), 1, hashMap).enqueue(new CategoryResponseCallback(fragment));
        }
    }
}

package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import u.v.c.k_2;

/**
 * Once the auth token is ready, requests the first page of the user's frames.
 */
public final class UserTokenCompleteListener implements OnCompleteListener {
    public final FrameSelectFragment fragment;

    public UserTokenCompleteListener(FrameSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        FrameSelectFragment fragment = this.fragment;
        int i2 = FrameSelectFragment.INITIAL_VALUE;
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            Bundle arguments = fragment.getArguments();
            boolean z = false;
            // Missing arguments are treated the same as a user who is not a CRM user.
            if (arguments != null && arguments.getBoolean("is_crm_user", false)) {
                z = true;
            }
            if (z) {
                // For CRM users the id is parsed from the "user_obj" argument JSON. Arguments are
                // known to be non-null on this branch.
                String str = new o.l.e.k_2().d(fragment.requireArguments().getString("user_obj"), UploadBrandDetailsModel.class).getUser_id();
                k_2.c(str);
                hashMap.put("user_id", str);
            } else {
                // Other users use the id stored under "UserId".
                hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            }
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            k_2.c(tokenResult == null ? null : tokenResult.a);
            // This listener always asks for page 1.
            api.getPaginatedUserFrames(tokenResult.a, 1, hashMap).H(new CategoryResponseCallback(fragment));
        }
    }
}

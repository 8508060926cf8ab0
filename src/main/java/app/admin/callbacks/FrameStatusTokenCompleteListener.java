/*
 * After a Firebase ID token task completes, posts an admin frame status request for one page, but
 * only if the task succeeded. The request is built from the activate flag and the activity's
 * industry, previousSelectedId, lastSelectedId and isPending. These are read when the task
 * completes, not when the listener was created, so changes made in between are sent. The reply
 * goes to FrameContentPageCallback.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.admin.model.AdminFrameRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class FrameStatusTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final boolean activate;
    public final FrameContentAdminActivity activity;
    public final int position;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        boolean activate = this.activate;
        FrameContentAdminActivity activity = this.activity;
        int position = this.position;
        // A failed token task ends here, and no request or callback follows.
        if (task.isSuccessful()) {
            AdminFrameRequest request;
            // The flag picks the action string: true sends "activate" and false sends
            // "deactivate".
            request = new AdminFrameRequest(activate ? "activate" : "deactivate", activity.industry, activity.previousSelectedId, activity.lastSelectedId, activity.isPending);
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token throws NullPointerException here, before anything is sent.
            Intrinsics.checkNotNull(token);
            // The same position goes into the call and into FrameContentPageCallback.
            service.getAdminFrames(token, position, request).enqueue((retrofit2.Callback) new FrameContentPageCallback(activity, position));
        }
    }

    public FrameStatusTokenCompleteListener(boolean activate, FrameContentAdminActivity frameContentAdminActivity, int position) {
        this.activate = activate;
        this.activity = frameContentAdminActivity;
        this.position = position;
    }
}

/*
 * Is attached to a Firebase ID token task for the upload logo screen. On completion it takes the
 * token from the task result and queues one request, but only if the task succeeded. A failed task
 * leaves the sub-industry list unloaded, and IndustryListCallback is never called.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * On a successful ID token task, loads the sub-industry list through the admin service. The reply
 * goes to IndustryListCallback for this activity.
 */
public final class UploadLogoSubIndustryCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final UploadLogoDetailsActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        UploadLogoDetailsActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token throws NullPointerException here, so the request is never
            // queued.
            Intrinsics.checkNotNull(token);
            service.getSubIndustries(token).enqueue((retrofit2.Callback) new IndustryListCallback(activity));
        }
    }

    public UploadLogoSubIndustryCompleteListener(UploadLogoDetailsActivity uploadLogoDetailsActivity) {
        this.activity = uploadLogoDetailsActivity;
    }
}

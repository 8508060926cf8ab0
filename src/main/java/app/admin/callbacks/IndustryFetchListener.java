/*
 * When the Firebase ID token task finishes successfully, requests the sub-industry list with that
 * token and passes the reply to an IndustryLoadCallback for the logo admin activity. An
 * unsuccessful task does nothing at all.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class IndustryFetchListener implements OnCompleteListener<GetTokenResult> {
    public final AdminManageLogoActivity activity;

    public IndustryFetchListener(AdminManageLogoActivity adminManageLogoActivity) {
        this.activity = adminManageLogoActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        AdminManageLogoActivity adminManageLogoActivity = this.activity;
        // Throws if the task is null, before anything else runs.
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService base_api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Throws NullPointerException when the task succeeded but holds no token, so no
            // unauthenticated call is made.
            Intrinsics.checkNotNull(token);
            base_api.getSubIndustries(token).enqueue((retrofit2.Callback) new IndustryLoadCallback(adminManageLogoActivity));
        }
    }
}

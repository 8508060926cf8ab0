/*
 * Loads logos after the Firebase ID token arrives: the common logo list when the industry id is
 * "-1", otherwise the logos of that industry. Either request takes the position and is enqueued
 * with a ManageLogoLoadCallback that gets the same activity and position, so the reply is handled
 * for the position that was asked for. A failed token task sends nothing.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class LogoSubmitListener implements OnCompleteListener<GetTokenResult> {
    public final AdminManageLogoActivity activity;
    /**
     * Industry whose logos are loaded, or "-1" for the common logos.
     */
    public final String industryId;
    /**
     * Sent both in the request and to the callback.
     */
    public final int position;

    public LogoSubmitListener(String industryId, int position, AdminManageLogoActivity adminManageLogoActivity) {
        this.industryId = industryId;
        this.position = position;
        this.activity = adminManageLogoActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String industryId = this.industryId;
        int position = this.position;
        AdminManageLogoActivity adminManageLogoActivity = this.activity;
        // These Kotlin checks throw if the captured industry id, activity or task is null.
        Intrinsics.checkNotNullParameter(industryId, "$industryId");
        Intrinsics.checkNotNullParameter(adminManageLogoActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // Both branches read the token in the same way and differ only in the endpoint; a
            // successful task without a token throws before either request is built.
            ApiService base_api;
            GetTokenResult tokenResult;
            String token;
            retrofit2.Call commonLogoTemplates;
            // "-1" stands for the common logos that belong to no industry
            if (Intrinsics.areEqual(industryId, "-1")) {
                base_api = ApiClient.INSTANCE.getApiService();
                tokenResult = task.getResult();
                token = tokenResult == null ? null : tokenResult.getToken();
                Intrinsics.checkNotNull(token);
                commonLogoTemplates = base_api.getCommonLogoTemplates(token, position);
            } else {
                base_api = ApiClient.INSTANCE.getApiService();
                tokenResult = task.getResult();
                token = tokenResult == null ? null : tokenResult.getToken();
                Intrinsics.checkNotNull(token);
                commonLogoTemplates = base_api.getIndustrySpecificData(token, industryId, position);
            }
            // Runs asynchronously; the same callback class handles both kinds of result.
            commonLogoTemplates.enqueue(new ManageLogoLoadCallback(adminManageLogoActivity, position));
        }
    }
}

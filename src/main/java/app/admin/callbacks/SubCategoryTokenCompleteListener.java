/*
 * After a successful ID token task, calls getLanguageList with the token and hands the reply to
 * SubCategoryTemplatesCallback, bound to the sub-category activity. If the token task fails, no
 * request is made and the callback never runs.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final SubCategoryAdminActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        SubCategoryAdminActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token throws NullPointerException here, before the request is
            // queued.
            Intrinsics.checkNotNull(token);
            service.getLanguageList(token).enqueue((retrofit2.Callback) new SubCategoryTemplatesCallback(activity));
        }
    }

    public SubCategoryTokenCompleteListener(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }
}

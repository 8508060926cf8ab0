/*
 * Fetches the active layout categories for the layout admin screen once a Firebase ID token
 * arrives. The category type is the activity's sourceType field as it stands at that moment. The
 * response goes to a LayoutCategoryCallback for the same activity.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class LayoutAdminListListener implements OnCompleteListener<GetTokenResult> {
    public final LayoutAdminActivity activity;

    public LayoutAdminListListener(LayoutAdminActivity layoutAdminActivity) {
        this.activity = layoutAdminActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        LayoutAdminActivity layoutAdminActivity = this.activity;
        Intrinsics.checkNotNullParameter(layoutAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task drops the fetch without feedback.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful task lacking a token throws here.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Unlike the selection screen, no default type is substituted, so sourceType is passed
            // exactly as it is.
            apiService.getActiveLayoutCategories(token, layoutAdminActivity.sourceType).enqueue((retrofit2.Callback) new LayoutCategoryCallback(layoutAdminActivity));
        }
    }
}

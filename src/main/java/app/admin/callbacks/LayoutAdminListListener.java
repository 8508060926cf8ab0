package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads layout categories for the layout admin screen once the token task completes.
 */
public final class LayoutAdminListListener implements OnCompleteListener {
    public final LayoutAdminActivity activity;

    public LayoutAdminListListener(LayoutAdminActivity layoutAdminActivity) {
        this.activity = layoutAdminActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        LayoutAdminActivity layoutAdminActivity = this.activity;
        int initialPage = LayoutAdminActivity.initialPage;
        Intrinsics.checkNotNullParameter(layoutAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getBaseApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.a;
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // sourceType is read when the token arrives, not when the listener was built. A value
            // changed while the token is pending is the one sent.
            apiService.getLayoutCategories(token, layoutAdminActivity.sourceType).H(new LayoutCategoryCallback(layoutAdminActivity));
        }
    }
}

/*
 * Runs when a Firebase ID-token request finishes for the layout-selection admin screen. It asks
 * the API for the active layout categories of the type named in the activity's launching intent.
 * The Retrofit response goes to a SelectLayoutCategoryCallback bound to the same activity.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class AdminSelectLayoutListListener implements OnCompleteListener<GetTokenResult> {
    public final AdminSelectLayoutActivity activity;

    public AdminSelectLayoutListListener(AdminSelectLayoutActivity adminSelectLayoutActivity) {
        this.activity = adminSelectLayoutActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        AdminSelectLayoutActivity adminSelectLayoutActivity = this.activity;
        AdminSelectLayoutActivity.TemplateSelectionListener templateSelectionListener = AdminSelectLayoutActivity.templateListener;
        Intrinsics.checkNotNullParameter(adminSelectLayoutActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here with no request and no message shown.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // Throws a NullPointerException when the result or its token is null, so the call
            // aborts instead of being sent without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            String stringExtra = adminSelectLayoutActivity.getIntent().getStringExtra("type");
            // A launch with no "type" extra asks for "template" categories.
            apiService.getActiveLayoutCategories(token, stringExtra == null ? "template" : stringExtra).enqueue((retrofit2.Callback) new SelectLayoutCategoryCallback(adminSelectLayoutActivity));
        }
    }
}

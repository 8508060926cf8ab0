/*
 * Requests one page of layouts, filtered by a search query, once a Firebase ID token is ready. The
 * page number and query are fixed when the listener is built. The page number is also handed to
 * the TemplatesPageCallback that receives the response.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class LayoutCategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final int page;
    public final String query;
    public final AdminSelectLayoutActivity activity;

    /**
     * page and query are captured here, so later edits to the search box do not affect this
     * request.
     */
    public LayoutCategoryTokenListener(int page, String query, AdminSelectLayoutActivity adminSelectLayoutActivity) {
        this.page = page;
        this.query = query;
        this.activity = adminSelectLayoutActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        int page = this.page;
        String query = this.query;
        AdminSelectLayoutActivity adminSelectLayoutActivity = this.activity;
        AdminSelectLayoutActivity.TemplateSelectionListener templateSelectionListener = AdminSelectLayoutActivity.templateListener;
        Intrinsics.checkNotNullParameter(adminSelectLayoutActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On a failed token task the page is never requested.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService apiService = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A missing token after a successful task throws.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // A null query is sent as an empty string, so calling with null behaves the same as an
            // empty search, e.g. page 2 with null becomes page 2 with "".
            if (query == null) {
                query = "";
            }
            apiService.getPaginatedLayouts(token, page, query).enqueue((retrofit2.Callback) new TemplatesPageCallback(adminSelectLayoutActivity, page));
        }
    }
}

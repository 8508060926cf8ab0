/*
 * Fetches one page of the templates a given user has downloaded, once a Firebase ID token task
 * completes. The reply and the page number go to TemplateUseLogPageCallback, which serves the
 * caller's ApiCallback.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateUseLogListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Supplied by the caller rather than read from storage, unlike the sibling listeners that use
     * the stored "UserId".
     */
    public final String userId;
    public final int page;
    public final ApiCallback callback;

    public TemplateUseLogListener(String str, int i, ApiCallback apiCallback) {
        this.userId = str;
        this.page = i;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String userId = this.userId;
        int i = this.page;
        ApiCallback callback = this.callback;
        // checks the parameters and returns whether the token task succeeded
        if (AppUtils.checkTaskSuccess(userId, "$userId", callback, "$callback", task, "tokenResult")) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // A successful task with a null token throws here instead of issuing the request.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The page is sent unchanged; this listener does no paging arithmetic.
            baseApi.getUserDownloadedTemplates(str, userId, i).enqueue((retrofit2.Callback) new TemplateUseLogPageCallback(callback, i));
        }
    }
}

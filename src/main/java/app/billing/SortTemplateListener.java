/*
 * Loads one page of the user's templates between two dates from getPaginatedUserTemplates after a
 * Firebase ID token task completes. The reply and the page number go to LargePageCallback, which
 * serves the caller's ApiCallback.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw OnCompleteListener, so the task's result type is unchecked and the cast below
 * fails at runtime if the task yields something other than a GetTokenResult.
 */
public final class SortTemplateListener implements OnCompleteListener {
    public final String fromDate;
    public final String toDate;
    /**
     * Sent as given; no lower or upper bound is enforced here.
     */
    public final int page;
    public final ApiCallback callback;

    public SortTemplateListener(String str, String str2, int i, ApiCallback apiCallback) {
        this.fromDate = str;
        this.toDate = str2;
        this.page = i;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task task) {
        String fromDate = this.fromDate;
        String toDate = this.toDate;
        int i = this.page;
        ApiCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(fromDate, "$fromDate");
        Intrinsics.checkNotNullParameter(toDate, "$toDate");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The same page value goes to the request and to LargePageCallback, so the callback
            // receives the page that the reply answers.
            baseApi.getPaginatedUserTemplates(str, fromDate, toDate, i).enqueue((retrofit2.Callback) new LargePageCallback(callback, i));
        }
    }
}

/*
 * Keeps a date range and page number fixed at construction and, once a token arrives, queues one
 * paginated templates request with them. The caller's callback is queued unchanged as the Retrofit
 * callback.
 */
package app.billing;

import com.alvovan.adbanao.model.PaginatedResponse;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Once the token task succeeds, loads one page of the user's templates saved between fromDate and
 * toDate; callback gets the reply.
 */
public final class UserTemplateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String fromDate;
    public final String toDate;
    public final int page;
    /**
     * Declared as a raw ApiCallback. The double cast at enqueue does not check that it handles
     * SuperResponse<PaginatedResponse<SortTemplateModel>> replies.
     */
    public final ApiCallback callback;

    public UserTemplateTokenListener(String fromDate, String toDate, int page, ApiCallback callback) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed task, a null result or a null token each skips the request, and callback is
        // then never called. The caller gets no reply in those cases.
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getToken() != null) {
            ApiClient.INSTANCE.getApiService().getPaginatedUserTemplates(task.getResult().getToken(), fromDate, toDate, page)
                    .enqueue((retrofit2.Callback<SuperResponse<PaginatedResponse<SortTemplateModel>>>) (retrofit2.Callback) callback);
        }
    }
}

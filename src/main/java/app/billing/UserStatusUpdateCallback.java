/*
 * After a Firebase ID-token task, requests one page of content-creator templates filtered by
 * userId and status, and hands the reply, with the page number, to SmallPageCallback. A failed
 * token task sends nothing, and callback is not reached from here.
 */
package app.billing;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UserStatusUpdateCallback implements OnCompleteListener<GetTokenResult> {
    public final ApiCallback callback;
    public final String status;
    public final String userId;
    public final int pageNumber;

    /**
     * The first string is the user id and the second the status, the reverse of the field
     * declaration order.
     */
    public UserStatusUpdateCallback(String string, String string2, int n, ApiCallback apiCallback) {
        this.userId = string;
        this.status = string2;
        this.pageNumber = n;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String string = this.userId;
        String string2 = this.status;
        int n = this.pageNumber;
        ApiCallback apiCallback = this.callback;
        // Each captured value and the task must be non-null; any null throws before the task is
        // checked.
        Intrinsics.checkNotNullParameter(string, "$userId");
        Intrinsics.checkNotNullParameter(string2, "$status");
        Intrinsics.checkNotNullParameter(apiCallback, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws when the successful task has no token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Arguments go in the order token, user id, status, page.
            api.getContentCreatorTemplates(token, string, string2, n).enqueue((retrofit2.Callback<SuperResponse<List<SortTemplateModel>>>) (retrofit2.Callback) new SmallPageCallback(apiCallback, n));
        }
    }
}

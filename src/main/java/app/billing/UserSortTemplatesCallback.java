/*
 * After a Firebase ID-token task, requests one page of the templates saved by userId and hands the
 * reply, with the page number, to SortTemplatePageCallback. The request is sent only when
 * AppUtils.checkTaskSuccess returns true for the captured values and the task.
 */
package app.billing;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class UserSortTemplatesCallback implements OnCompleteListener<GetTokenResult> {
    public final ApiCallback callback;
    public final String userId;
    /**
     * Sent as the page argument and also given to the reply handler, so both see the same page.
     */
    public final int pageNumber;

    public UserSortTemplatesCallback(String string, int n, ApiCallback apiCallback) {
        this.userId = string;
        this.pageNumber = n;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String string = this.userId;
        int n = this.pageNumber;
        ApiCallback apiCallback = this.callback;
        if (AppUtils.checkTaskSuccess(string, "$userId", apiCallback, "$callback", task, "tokenResult")) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws when the successful task carries no token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Casting through the raw Callback type lets the handler fit the typed call without a
            // compile-time check.
            api.getSavedTemplatesOfUser(token, string, n).enqueue((retrofit2.Callback<SuperResponse<List<SortTemplateModel>>>) (retrofit2.Callback) new SortTemplatePageCallback(apiCallback, n));
        }
    }
}

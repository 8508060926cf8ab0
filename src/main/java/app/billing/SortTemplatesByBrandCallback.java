/*
 * After a Firebase ID-token task, requests one page of templates for brandId and passes the reply,
 * with the page number, to SubIndustryFilterCallback. Whether the request is made is decided by
 * AppUtils.checkTaskSuccess, given the captured values, their labels and the task.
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
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class SortTemplatesByBrandCallback implements OnCompleteListener<GetTokenResult> {
    public final ApiCallback callback;
    public final String brandId;
    public final int pageNumber;

    public SortTemplatesByBrandCallback(String string, int n, ApiCallback apiCallback) {
        this.brandId = string;
        this.pageNumber = n;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String string = this.brandId;
        int n = this.pageNumber;
        ApiCallback apiCallback = this.callback;
        // Nothing is sent and callback is not called here when this check returns false.
        if (AppUtils.checkTaskSuccess(string, "$brandId", apiCallback, "$callback", task, "tokenResult")) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing token throws rather than producing a request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast through the raw Callback type lets the handler fit the typed call without a
            // compile-time check, so its real reply type has to match.
            api.getTemplatesByBrandId(token, string, n).enqueue((retrofit2.Callback<SuperResponse<List<SortTemplateModel>>>) (retrofit2.Callback) new SubIndustryFilterCallback(apiCallback, n));
        }
    }
}

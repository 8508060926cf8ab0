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
import u.v.c.Intrinsics;

/**
 * After the token task completes, loads one page of templates saved by userId.
 * SortTemplatePageCallback gets the reply together with the page number.
 */
public final class UserSortTemplatesCallback implements OnCompleteListener {
    public final ApiCallback callback;
    public final String userId;
    public final int pageNumber;

    public UserSortTemplatesCallback(String string, int n, ApiCallback apiCallback) {
        this.userId = string;
        this.pageNumber = n;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task task) {
        String string = this.userId;
        int n = this.pageNumber;
        ApiCallback apiCallback = this.callback;
        // Nothing is sent when AppUtils.checkTaskSuccess returns false.
        if (AppUtils.checkTaskSuccess(string, "$userId", apiCallback, "$callback", task, "tokenResult")) {
            ApiService api = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            Intrinsics.c(token);
            Intrinsics.e(token, "tokenResult.result?.token!!");
            api.getSavedTemplatesOfUser(token, string, n).H((a0.f<SuperResponse<List<SortTemplateModel>>>) (a0.f) new SortTemplatePageCallback(apiCallback, n));
        }
    }
}

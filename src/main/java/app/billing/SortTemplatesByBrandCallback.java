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
 * Once the token task completes, fetches one page of templates for brandId.
 * SubIndustryFilterCallback gets the reply along with the same page number.
 */
public final class SortTemplatesByBrandCallback implements OnCompleteListener {
    public final ApiCallback callback;
    public final String brandId;
    public final int pageNumber;

    public SortTemplatesByBrandCallback(String string, int n, ApiCallback apiCallback) {
        this.brandId = string;
        this.pageNumber = n;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task task) {
        String string = this.brandId;
        int n = this.pageNumber;
        ApiCallback apiCallback = this.callback;
        // Nothing is requested and apiCallback is not called from here when
        // AppUtils.checkTaskSuccess returns false.
        if (AppUtils.checkTaskSuccess(string, "$brandId", apiCallback, "$callback", task, "tokenResult")) {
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
            api.getTemplatesByBrandId(token, string, n).H((a0.f<SuperResponse<List<SortTemplateModel>>>) (a0.f) new SubIndustryFilterCallback(apiCallback, n));
        }
    }
}

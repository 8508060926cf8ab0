package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Loads layouts for one layoutId, filtered by the activity's current searchText.
 */
public final class LayoutTokenListener implements OnCompleteListener {
    public final LayoutAdminActivity activity;
    public final int layoutId;

    public LayoutTokenListener(LayoutAdminActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        LayoutAdminActivity activity = this.activity;
        int layoutId = this.layoutId;
        int i = LayoutAdminActivity.initialPage;
        k_2.f(activity, "this$0");
        k_2.f(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            // status is always "all". type is whatever searchText holds when the token arrives,
            // not when the request was queued.
            HashMap hashMapOf = AppUtils.singletonMap("status", "all");
            hashMapOf.put("type", activity.searchText);
            ApiService aPIService = ApiClient.INSTANCE.getApi();
            g result = (g) tokenResult.getResult();
            String tokenResult2;
            if (result == null) {
                tokenResult2 = null;
            } else {
                tokenResult2 = result.a;
            }
            k_2.c(tokenResult2);
            k_2.e(tokenResult2, "tokenResult.result?.token!!");
            // LayoutPageCallback gets the same layoutId that was requested.
            aPIService.getLayouts(tokenResult2, layoutId, hashMapOf).H(new LayoutPageCallback(activity, layoutId));
        }
    }
}

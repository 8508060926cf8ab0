package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Loads merchandise products for the admin screen once an ID token is available.
 */
public final class MerchandiseProductTokenListener implements OnCompleteListener {
    public final AdminMerchandiseProductActivity activity;

    public MerchandiseProductTokenListener(AdminMerchandiseProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        AdminMerchandiseProductActivity activity = this.activity;
        int i = AdminMerchandiseProductActivity.DEFAULT_VALUE;
        k_2.f(activity, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task makes no request.
        if (tokenResult.isSuccessful()) {
            ApiService aPIServiceBase = ApiClient.INSTANCE.getBaseApi();
            g result = (g) tokenResult.getResult();
            String tokenResult2;
            if (result == null) {
                tokenResult2 = null;
            } else {
                tokenResult2 = result.a;
            }
            k_2.c(tokenResult2);
            k_2.e(tokenResult2, "tokenResult.result?.token!!");
            // This uses getBaseApi, not getApi. AdminProductsCallback handles the reply for this
            // activity.
            aPIServiceBase.getMerchandiseProducts(tokenResult2).H(new AdminProductsCallback(activity));
        }
    }
}

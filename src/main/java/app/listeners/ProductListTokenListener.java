package app.listeners;

import com.alvovan.adbanao.activities.ProductListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Token completion listener: on success, fetches the product list.
 */
public final class ProductListTokenListener implements OnCompleteListener<o.l.d.m.g> {
    public final ProductListActivity activity;

    public ProductListTokenListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<o.l.d.m.g> tokenResult) {
        ProductListActivity activity = this.activity;
        int NO_VALUE = ProductListActivity.NO_VALUE;
        u.v.c.k_2.f(activity, "this$0");
        u.v.c.k_2.f(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiClient getBaseApi = ApiClient.instance;
            ApiService baseApi = getBaseApi.getBaseApi();
            o.l.d.m.g result = tokenResult.getResult();
            String str = result == null ? null : result.a;
            u.v.c.k_2.c(str);
            u.v.c.k_2.e(str, "tokenResult.result?.token!!");
            baseApi.getProducts(str).H(new ProductListCallback(activity));
        }
    }
}

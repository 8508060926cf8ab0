package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.BrandContentAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Loads the content of one brand once an ID token is available.
 */
public final class BrandContentTokenListener implements OnCompleteListener {
    public final int brandId;
    public final BrandContentAdminActivity activity;

    public BrandContentTokenListener(int i, BrandContentAdminActivity activity) {
        this.brandId = i;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        int i = this.brandId;
        BrandContentAdminActivity activity = this.activity;
        int i2 = BrandContentAdminActivity.DEFAULT_VALUE;
        k_2.f(activity, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task sends nothing.
        if (tokenResult.isSuccessful()) {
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
            // The same brandId goes both to the request and to BrandContentPageCallback, so the
            // reply is handled for the brand that was asked for.
            aPIService.getBrandContent(tokenResult2, i).H(new BrandContentPageCallback(activity, i));
        }
    }
}

package app.merchandise;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.merchandise.model.MerchandiseProductImage;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.Intrinsics;

/**
 * Once the token task succeeds, loads one page of print media product images for productId.
 * MerchandiseGalleryCallback receives the reply with the activity and page number.
 */
public final class ProductDetailsFetchCallback implements OnCompleteListener {
    public final MerchandiseDetailsActivity activity;
    public final String productId;
    public final int pageNumber;

    public ProductDetailsFetchCallback(String string, int n, MerchandiseDetailsActivity merchandiseDetailsActivity) {
        this.productId = string;
        this.pageNumber = n;
        this.activity = merchandiseDetailsActivity;
    }

    @Override
    public final void onComplete(Task task) {
        String string = this.productId;
        int n = this.pageNumber;
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        int n2 = MerchandiseDetailsActivity.initialValue;
        Intrinsics.f(string, "$productId");
        Intrinsics.f(merchandiseDetailsActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed token task sends no request and leaves the gallery untouched.
        if (task.isSuccessful()) {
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
            api.getPaginatedPrintMediaProductImages(token, string, n).H((a0.f<SuperResponse<List<MerchandiseProductImage>>>) (a0.f) new MerchandiseGalleryCallback(merchandiseDetailsActivity, n));
        }
    }
}

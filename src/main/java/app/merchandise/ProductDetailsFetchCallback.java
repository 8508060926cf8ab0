/*
 * After a Firebase ID-token task, requests one page of the image gallery for a print-media
 * product. It hands the reply, with the page number, to MerchandiseGalleryCallback built on the
 * same MerchandiseDetailsActivity. A failed token task sends nothing.
 */
package app.merchandise;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.merchandise.model.MerchandiseProductImage;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ProductDetailsFetchCallback implements OnCompleteListener<GetTokenResult> {
    public final MerchandiseDetailsActivity activity;
    public final String productId;
    public final int pageNumber;

    /**
     * The product id and page come first and the activity last, the reverse of the field order.
     */
    public ProductDetailsFetchCallback(String productId, int pageNumber, MerchandiseDetailsActivity merchandiseDetailsActivity) {
        this.productId = productId;
        this.pageNumber = pageNumber;
        this.activity = merchandiseDetailsActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String productId = this.productId;
        int page = this.pageNumber;
        MerchandiseDetailsActivity merchandiseDetailsActivity = this.activity;
        int n2 = MerchandiseDetailsActivity.initialValue;
        // The product id, activity and task must be non-null; any null throws before the task is
        // checked.
        Intrinsics.checkNotNullParameter(productId, "$productId");
        Intrinsics.checkNotNullParameter(merchandiseDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws when the successful task carries no token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The same page is sent in the request and given to the reply handler, so both use one
            // value.
            api.getPrintMediaProductImageGallery(token, productId, page).enqueue((retrofit2.Callback<SuperResponse<List<MerchandiseProductImage>>>) (retrofit2.Callback) new MerchandiseGalleryCallback(merchandiseDetailsActivity, page));
        }
    }
}

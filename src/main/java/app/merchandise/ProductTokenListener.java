/*
 * Completion listener for a Firebase ID-token request. On success it uses the token to ask the
 * backend for the image gallery of one print-media product, sending the stored product id and
 * type, and hands the reply to a ProductGalleryCallback for the same activity and type. A failed
 * token task sends nothing.
 */
package app.merchandise;

import com.alvovan.adbanao.shop.ShopActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class ProductTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ShopActivity activity;
    public final String productId;
    public final int type;

    public ProductTokenListener(String productId, int type, ShopActivity activity) {
        this.productId = productId;
        this.type = type;
        this.activity = activity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with no result or no token throws NullPointerException here, so no
            // request goes out without a token.
            Objects.requireNonNull(token);
            apiService.getPrintMediaProductImageGallery(token, productId, type).enqueue((retrofit2.Callback) new ProductGalleryCallback(activity, type));
        }
    }
}

/*
 * Completion listener for a Firebase ID-token request. On success it fetches the active
 * print-media products with that token and passes the reply to a ShopProductsCallback for the same
 * ShopActivity. An unsuccessful task is ignored.
 */
package app.merchandise;

import com.alvovan.adbanao.shop.ShopActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class ShopTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ShopActivity activity;

    public ShopTokenListener(ShopActivity activity) {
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
            // A null result or token throws NullPointerException here, so no request is sent
            // without a token.
            Objects.requireNonNull(token);
            apiService.getActivePrintMediaProducts(token).enqueue((retrofit2.Callback) new ShopProductsCallback(activity));
        }
    }
}

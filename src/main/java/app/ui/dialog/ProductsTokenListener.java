/*
 * Runs when the Firebase ID-token task completes successfully. It requests the product list with
 * that token, and PremiumProductCallback handles the reply for the logo dialog. An unsuccessful
 * task is ignored.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class ProductsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UseLogoDialog fragment;

    public ProductsTokenListener(UseLogoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // With no token available this throws NullPointerException, and no product request is
            // made.
            Objects.requireNonNull(token);
            api.getProducts(token)
                    .enqueue((retrofit2.Callback) new PremiumProductCallback(fragment));
        }
    }
}

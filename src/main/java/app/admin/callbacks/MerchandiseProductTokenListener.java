/*
 * Loads the active print media products once a Firebase ID-token task completes. On success the
 * token is taken from the GetTokenResult and passed to ApiService.getActivePrintMediaProducts. The
 * reply goes to an AdminProductsCallback for the same activity. On failure nothing happens.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class MerchandiseProductTokenListener implements OnCompleteListener<GetTokenResult> {
    public final AdminMerchandiseProductActivity activity;

    public MerchandiseProductTokenListener(AdminMerchandiseProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        AdminMerchandiseProductActivity activity = this.activity;
        int i = AdminMerchandiseProductActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService aPIServiceBase = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with no token still throws here, so the request is sent only with
            // a real token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // No filters are sent; the token is the request's only argument.
            aPIServiceBase.getActivePrintMediaProducts(token).enqueue((retrofit2.Callback) new AdminProductsCallback(activity));
        }
    }
}

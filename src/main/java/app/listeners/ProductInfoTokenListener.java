/*
 * Saves the product requirement info of a ProductRequirementInfoActivity once a Firebase ID token
 * is ready. On a successful token task it sends the token and the ProductOtherInfo to
 * saveLogoPurchaseOtherInfo, and a ProductRequirementCallback for the same activity handles the
 * response. A failed task sends nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;
import com.alvovan.adbanao.model.ProductOtherInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ProductInfoTokenListener implements OnCompleteListener<GetTokenResult> {
    public final  ProductOtherInfo productOtherInfo;
    public final  ProductRequirementInfoActivity activity;



    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete( Task<GetTokenResult> task) {
        ProductOtherInfo productOtherInfo = this.productOtherInfo;
        ProductRequirementInfoActivity activity = this.activity;
        if (task.isSuccessful()) {
            // A missing reference image list becomes an empty list on the shared model itself, so
            // the request always carries a list and any other holder of the model sees the change
            // too.
            if (productOtherInfo.getReferenceImage() == null) {
                productOtherInfo.setReferenceImage(EmptyList.INSTANCE);
            }
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or a null token throws a NullPointerException before the request is
            // queued.
            Intrinsics.checkNotNull(token);
            apiService.saveLogoPurchaseOtherInfo(token, productOtherInfo).enqueue(new ProductRequirementCallback(activity));
        }
    }

    public ProductInfoTokenListener( ProductOtherInfo productOtherInfo, ProductRequirementInfoActivity productRequirementInfoActivity) {
        this.productOtherInfo = productOtherInfo;
        this.activity = productRequirementInfoActivity;
    }
}

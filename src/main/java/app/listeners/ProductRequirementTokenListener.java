/*
 * After the auth token resolves, requests the user's purchase log. The user id from
 * loadBrandDetails goes into a map under user_id, the token is passed alongside it, and a
 * ProductPlanCallback for the same activity handles the reply. A failed token task is ignored.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * The raw OnCompleteListener and Task types mean the result must be cast to GetTokenResult before
 * its token can be read.
 */
public final class ProductRequirementTokenListener implements OnCompleteListener {
    public final ProductRequirementInfoActivity activity;

    public ProductRequirementTokenListener(ProductRequirementInfoActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            HashMap<String,String> map=new HashMap<>();
            String userId = activity.loadBrandDetails().getUser_id();
            // A null user id throws here, before the token is read or any request is built.
            Intrinsics.checkNotNull(userId);
            map.put("user_id",userId);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            String token = ((com.google.firebase.auth.GetTokenResult) task.getResult()).getToken();
            Intrinsics.checkNotNull(token);
            apiService.getPurchaseLog(token,map).enqueue( (retrofit2.Callback) new ProductPlanCallback(activity));
        }
    }
}

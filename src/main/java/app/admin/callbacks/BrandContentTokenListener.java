/*
 * Turns a completed Firebase ID-token task into a request for one brand's published content. On
 * success it takes the token and queues ApiService.getPublishContent with the stored brand id. The
 * reply goes to a BrandContentPageCallback built with the same activity and id. A failed task is
 * ignored.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.BrandContentAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class BrandContentTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * The same brand id is passed to the request and to the reply callback, so both refer to the
     * same brand.
     */
    public final int brandId;
    public final BrandContentAdminActivity activity;

    public BrandContentTokenListener(int i, BrandContentAdminActivity activity) {
        this.brandId = i;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        int i = this.brandId;
        BrandContentAdminActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService aPIService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            aPIService.getPublishContent(token, i).enqueue(new BrandContentPageCallback(activity, i));
        }
    }
}

package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Follows the politician with the given id, then reloads that politician's details.
 */
public final class PoliticianFollowListener implements OnCompleteListener {
    public final DashboardActivity activity;
    public final String id;

    public PoliticianFollowListener(DashboardActivity dashboardActivity, String str) {
        this.activity = dashboardActivity;
        this.id = str;
    }

    @Override
    public final void onComplete(Task task) {
        DashboardActivity this$0 = this.activity;
        String id2 = this.id;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(id2, "$id");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed task sends neither request.
        if (task.isSuccessful()) {
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token = result == null ? null : result.a;
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) o.l.c.b.p0.C0(UploadBrandDetailsModel.class).cast(o.d.c.a.a.Y0(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class));
            // The follow request carries action=follow, the politician id, and the user_id from
            // the stored UserData profile.
            HashMap hashMap = o.d.c.a.a.d("action", "follow", "politician_id", id2);
            hashMap.put("user_id", uploadBrandDetailsModel.getUser_id());
            ApiClient apiClient = ApiClient.INSTANCE;
            // The details fetch below is started right after this, without waiting for this reply,
            // so the two responses may arrive in either order.
            apiClient.getApi().followUnfollowPolitician(token, hashMap).H(new FollowPoliticianCallback(id2));
            ApiService baseApi = apiClient.getBaseApi();
            o.l.d.m.g result2 = (o.l.d.m.g) task.getResult();
            String token2 = result2 == null ? null : result2.a;
            Intrinsics.checkNotNull(token2);
            Intrinsics.checkNotNullExpressionValue(token2, "tokenResult.result?.token!!");
            baseApi.getPoliticianById(token2, id2).H(new PoliticianFollowCallback(this$0));
        }
    }
}

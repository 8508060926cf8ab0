/*
 * Completion callback for a Firebase ID-token request. On success it sends a follow action for one
 * politician id and then asks for that brand's details. The token authorizes two calls placed one
 * after the other on the shared ApiService without waiting for the first. The followUnfollow
 * response goes to FollowedBrandSaver, and the getBrandById response goes to BrandDetailsCallback
 * bound to the dashboard. The user id comes from the locally stored UserData JSON.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.internal.Primitives;

public final class FollowPoliticianListener implements OnCompleteListener<GetTokenResult> {

    public final DashboardActivity activity;
    public final String politicianId;

    public FollowPoliticianListener(DashboardActivity activity, String politicianId) {
        this.activity = activity;
        this.politicianId = politicianId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(politicianId, "$id");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed token task sends nothing and reports no error.
        if (tokenResult.isSuccessful()) {
            GetTokenResult tokenResult2 = tokenResult.getResult();
            String token = tokenResult2 == null ? null : tokenResult2.getToken();
            // A successful task that carries no token throws NullPointerException here, before any
            // request is built.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");

            String primaryData = AppUtilsKt.getStringValue("UserData");
            // The stored UserData JSON is parsed into UploadBrandDetailsModel. Primitives.wrap
            // leaves this non-primitive class unchanged, and a null parse result makes getUser_id
            // below throw.
            Object parsedData = AppUtils.parseJsonValue(primaryData, UploadBrandDetailsModel.class);
            UploadBrandDetailsModel rModel = (UploadBrandDetailsModel) Primitives.wrap(UploadBrandDetailsModel.class).cast(parsedData);
            Object userId = rModel.getUser_id();

            HashMap hashMap = AppUtils.twoEntryMap("action", "follow", "politician_id", politicianId);

            // user_id is added as a third entry, keeping whatever type getUser_id returns.
            hashMap.put("user_id", userId);

            ApiClient.INSTANCE.getApiService().followUnfollow(token, hashMap).enqueue(new FollowedBrandSaver(politicianId));

            // The token is read again from the same task result for the second request, and the
            // same null check applies to it.
            ApiService brandById2 = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult3 = tokenResult.getResult();
            String token2 = tokenResult3 == null ? null : tokenResult3.getToken();

            Intrinsics.checkNotNull(token2);
            Intrinsics.checkNotNullExpressionValue(token2, "tokenResult.result?.token!!");
            brandById2.getBrandById(token2, politicianId).enqueue(new BrandDetailsCallback(activity));
        }
    }
}

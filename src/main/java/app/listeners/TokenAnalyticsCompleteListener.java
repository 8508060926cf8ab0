/*
 * Once a Firebase ID token request completes, reports the user's campaign source to the backend.
 * On success it loads the stored user data and builds a body with campaign_source and user_id. It
 * sends that body with the token through saveCampaignSource, and SilentResponseCallback handles
 * the reply. A failed task sends nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TokenAnalyticsCompleteListener implements OnCompleteListener {
    public static final TokenAnalyticsCompleteListener INSTANCE = new TokenAnalyticsCompleteListener();

    @Override
    public final void onComplete(Task task) {
        String str;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // Parses the stored "UserData" JSON into UploadBrandDetailsModel; the model must be
            // present, because getUser_id is called on it below without a check.
            Object userData = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(userData);
            HashMap<String, String> hashMap = new HashMap<>();
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
            // campaignSource is a static field of DeepLinkHandler, read at the time the task
            // completes.
            hashMap.put("campaign_source", DeepLinkHandler.campaignSource);
            hashMap.put("user_id", uploadBrandDetailsModel.getUser_id());
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            if (tokenResult == null) {
                str = null;
            } else {
                str = tokenResult.getToken();
            }
            // A null result or a null token throws here, before any request is sent.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            apiService.saveCampaignSource(str, hashMap).enqueue((retrofit2.Callback) new SilentResponseCallback());
        }
    }
}

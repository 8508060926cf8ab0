/*
 * Handles the finished Firebase ID-token request for BackgroundActivity. On success it picks which
 * set of background categories to ask for and sends that request with the token. The category type
 * starts as "0" and becomes "all" when stored user data exists and the user is a content creator,
 * a partner content creator or a master admin. The reply goes to a BackgroundCategoriesCallback
 * bound to the same activity. A failed token task does nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.alvovan.adbanao.activities.BackgroundActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.internal.Primitives;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTokenListener implements OnCompleteListener<GetTokenResult> {

    public final BackgroundActivity activity;

    public BackgroundTokenListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            String categoryType = "0";
            String json1 = AppUtilsKt.getStringValue("UserData");
            boolean z = true;
            // Empty stored UserData means there is no user profile, so z is false and the default
            // "0" is kept.
            if (json1.length() > 0) {
                Object fromJson = AppUtils.parseJsonValue(json1, UploadBrandDetailsModel.class);
                Object cast = Primitives.wrap(UploadBrandDetailsModel.class).cast(fromJson);
                UploadBrandDetailsModel obj = (UploadBrandDetailsModel) cast;
                // z stays true when any one of the three checks passes; for example,
                // isContentCreator "YES" still gives "all" even when the partner key is empty.
                if (!Intrinsics.areEqual(obj.isContentCreator(), "YES") && Intrinsics.areEqual(AppUtilsKt.getStringValue("partner_content_creator"), "") && !Intrinsics.areEqual(obj.isMasterAdmin(), "YES")) {
                    z = false;
                }
            } else {
                z = false;
            }
            if (z) {
                categoryType = "all";
            }
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // Throws when the result or its token is null, before any request is sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.getBackgroundCategories(token, categoryType).enqueue(new BackgroundCategoriesCallback(activity));
        }
    }
}

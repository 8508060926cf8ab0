/*
 * Once a Firebase ID token arrives, saves the user's business category preference. It wraps the
 * single sub-category id in an integer list and pairs it with the stored UserId value in a
 * BusinessPrefCategoryRequest. It then enqueues saveUserBusinessCategoryPreference with the token.
 * BrandCategorySaveCallback receives the activity and the same id list to handle the reply.
 * Unsuccessful tasks send nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.BusinessPrefCategoryRequest;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IndustryCategoryCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final /* synthetic */ DashboardActivity activity;
    /**
     * Sub-category id kept as text and parsed only when the token task succeeds.
     */
    public final /* synthetic */ String industrySubCategoryId;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String subCategoryId = this.industrySubCategoryId;
        DashboardActivity dashboardActivity = this.activity;
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(subCategoryId, "$industrySubCategoryId");
        Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // The id must be a decimal integer string. For example, "42" becomes [42], while a
            // non-numeric id throws NumberFormatException before any request is made.
            List categoryIds = kotlin.collections.CollectionsKt.listOf(Integer.parseInt(subCategoryId));
            BusinessPrefCategoryRequest businessPrefCategoryRequest = new BusinessPrefCategoryRequest(AppUtilsKt.getStringValue("UserId"), categoryIds);
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws here, after the request body is built but before
            // anything is sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.saveUserBusinessCategoryPreference(token, businessPrefCategoryRequest).enqueue(new BrandCategorySaveCallback(dashboardActivity, categoryIds));
        }
    }

    public IndustryCategoryCompleteListener(String subCategoryId, DashboardActivity dashboardActivity) {
        this.industrySubCategoryId = subCategoryId;
        this.activity = dashboardActivity;
    }
}

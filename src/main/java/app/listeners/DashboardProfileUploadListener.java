/*
 * Loads the dashboard home contents once a Firebase ID-token request ends. A successful token is
 * sent with the saved brand's sub-industry id, a fixed id and the ProfileType value. The response
 * goes to a DashboardHomeResponseHandler that also receives the activity, the token task and the
 * view model. A failed task shows a long toast instead.
 */
package app.listeners;

import android.widget.Toast;

import app.network.ApiClient;
import app.network.ApiService;
import app.api.tasks.AdvertisementViewModel;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardProfileUploadListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final DashboardActivity activity;
    public final AdvertisementViewModel viewModel;

    public DashboardProfileUploadListener(DashboardActivity activity2, AdvertisementViewModel advertisementViewModel) {
        this.activity = activity2;
        this.viewModel = advertisementViewModel;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // Brand details may be absent; the sub-industry argument is then sent as null rather
            // than failing.
            UploadBrandDetailsModel savedBrandDetails = activity.getBrandDetails();
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task can still hold no token; this check throws rather than calling the
            // endpoint without one.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getHomepageContents(token, savedBrandDetails != null ? savedBrandDetails.getSubIndustryId() : null, "248", AppUtilsKt.getStringValue("ProfileType")).enqueue(new DashboardHomeResponseHandler(activity, task, viewModel));
            // Returning here keeps the failure toast below for unsuccessful tasks only.
            return;
        }
        Toast.makeText(activity, "Service not available", Toast.LENGTH_LONG).show();
    }
}

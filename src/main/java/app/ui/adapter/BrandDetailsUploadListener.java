/*
 * Reacts to a finished Firebase ID-token task by asking the API for combo sub-categories of one
 * category. The reply goes to a SubcategoryCallback built from the same holder, adapter and
 * category id.
 */
package app.ui.adapter;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class BrandDetailsUploadListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {

    public final String categoryId;

    public final HomeAdapter owner;

    public final HomeAdapter.CategoryHolder holder;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<GetTokenResult> task) {
        // A failed token task sends no request and reports nothing.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A missing token makes checkNotNull throw a NullPointerException here, before any
            // request is built.
            Intrinsics.checkNotNull(token);
            // The sub-industry id comes from the stored "UserData" JSON, parsed into an
            // UploadBrandDetailsModel. A null id becomes an empty string in the call below.
            String subIndustryId = ((UploadBrandDetailsModel) AppUtils.castChecked(UploadBrandDetailsModel.class,
                    AppUtils.parseJsonAs(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class),
                    "Gson().fromJson(userData\u2026DetailsModel::class.java)")).getSubIndustryId();
            // categoryId fills two of the arguments of this call.
            apiService.getComboSubCategories(token, categoryId, subIndustryId == null ? "" : subIndustryId, categoryId, "false")
                    .enqueue(new SubcategoryCallback(holder, owner, categoryId));
        }
    }
    public BrandDetailsUploadListener(String categoryId, HomeAdapter homeAdapter, HomeAdapter.CategoryHolder categoryHolder) {
        this.categoryId = categoryId;
        owner = homeAdapter;
        holder = categoryHolder;
    }
}

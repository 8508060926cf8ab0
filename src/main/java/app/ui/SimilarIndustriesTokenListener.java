/*
 * Completion listener for an ID-token request on the category fragment that, on success, asks the
 * API for industries similar to the user's sub-industry. The user model is read from the
 * fragment's arguments. The enqueued response goes to SimilarSubIndustryCallback together with the
 * category list given at construction, so that callback works on the same list.
 */
package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class SimilarIndustriesTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CategoryFragment fragment;
    public final ArrayList categoryList;
    public SimilarIndustriesTokenListener(CategoryFragment fragment, ArrayList categoryList) {
        this.fragment = fragment;
        this.categoryList = categoryList;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        CategoryFragment fragment = this.fragment;
        ArrayList categoryList = this.categoryList;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(categoryList, "$categoryList");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed token task skips the request entirely.
        if (tokenResult.isSuccessful()) {
            UploadBrandDetailsModel userModel = fragment.readUserFromArguments();
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // When the arguments yield no user model, null is sent as the sub-industry id instead
            // of stopping; the token, by contrast, must be non-null.
            String subIndustryId = userModel != null ? userModel.getSubIndustryId() : null;
            apiService.getSimilarIndustries(token, subIndustryId)
                    .enqueue((retrofit2.Callback) new SimilarSubIndustryCallback(fragment, categoryList));
        }
    }
}

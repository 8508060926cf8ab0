/*
 * Completion handler for a Firebase auth token request that loads tag-line texts for one
 * sub-category in TagLineSelectDialog. The sub-category is fixed when the listener is made, while
 * the language is read from the dialog only when the token arrives. On success it requests
 * getSubIndustryTextContents with the token, the sub-category id, that language and 1, and a
 * TagLineListCallback for the dialog handles the reply. A failed task sends nothing.
 */
package app.cartoon.dialog;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TextShuffleModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class SubCategoryTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    /**
     * Captured at creation, so a later change of selection in the dialog does not affect this
     * request.
     */
    public final GetSubCategoryModel subCategoryModel;

    public final TagLineSelectDialog presenter;

    public SubCategoryTokenCompleteListener(GetSubCategoryModel subCategoryModel, TagLineSelectDialog this$0) {
        this.subCategoryModel = subCategoryModel;
        this.presenter = this$0;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        GetSubCategoryModel subCategoryModel = this.subCategoryModel;
        TagLineSelectDialog this$0 = this.presenter;
        int i = TagLineSelectDialog.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subCategoryModel, "$subCategoryModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            String subCategoryId = subCategoryModel.getSubCategory_id();
            // A null sub-category id makes checkNotNull throw here, and no request goes out.
            kotlin.jvm.internal.Intrinsics.checkNotNull(subCategoryId);
            // The Callback cast matches TagLineListCallback to the call's list-of-TextShuffleModel
            // callback type.
            baseApi.getSubIndustryTextContents(token, subCategoryId, this$0.getSelectedLanguage(), 1).enqueue((retrofit2.Callback<SuperResponse<List<TextShuffleModel>>>) (retrofit2.Callback) new TagLineListCallback(this$0));
        }
    }
}

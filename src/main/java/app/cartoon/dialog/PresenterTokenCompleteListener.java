/*
 * Completion handler for a Firebase auth token request that fetches the text languages of
 * TagLineSelectDialog's selected sub-category. On success it takes the token, reads
 * getSelectedSubCategory and, when one is set, requests getSubIndustryTextLanguages with its id. A
 * LanguageListCallback for the same dialog handles the reply. A failed task does nothing, so no
 * callback runs at all.
 */
package app.cartoon.dialog;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class PresenterTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final TagLineSelectDialog presenter;

    public PresenterTokenCompleteListener(TagLineSelectDialog this$0) {
        this.presenter = this$0;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        TagLineSelectDialog this$0 = this.presenter;
        int i = TagLineSelectDialog.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            // A null result or token makes checkNotNull throw inside this completion callback.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // subCategoryModel is read from the presenter at completion time; if it is not set
            // by then, no request is sent.
            GetSubCategoryModel getSubCategoryModel = this$0.getSelectedSubCategory();
            if (getSubCategoryModel != null) {
                // The sub-category id is passed as is, without the null check the sub-category
                // content request makes.
                baseApi.getSubIndustryTextLanguages(token, getSubCategoryModel.getSubCategory_id()).enqueue(new LanguageListCallback(this$0));
            }
        }
    }
}

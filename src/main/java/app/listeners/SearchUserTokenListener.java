/*
 * Uploads the given user brand details once a Firebase ID-token task finishes for SearchActivity.
 * On success it reads the token from the result, using null when the result is null. It passes the
 * token, the API service and the model to AppUtils.uploadBrandDetails. The returned call is queued
 * with an IndustryChangeCallback holding the activity and the same model. A failed task sends
 * nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SearchUserTokenListener implements OnCompleteListener<GetTokenResult> {

    public final UploadBrandDetailsModel userDetailsModel;
    public final SearchActivity activity;

    public SearchUserTokenListener(UploadBrandDetailsModel userDetailsModel, SearchActivity activity) {
        this.userDetailsModel = userDetailsModel;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(userDetailsModel, "$userDetailsModel");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // The same token value fills three arguments, next to the text
            // "tokenResult.result?.token!!".
            AppUtils.uploadBrandDetails(token, token, "tokenResult.result?.token!!", api, token, userDetailsModel).enqueue(new IndustryChangeCallback(activity, userDetailsModel));
        }
    }
}

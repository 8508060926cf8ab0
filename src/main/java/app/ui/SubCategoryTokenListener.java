/*
 * Completes an ID-token request for CarouselFragment. On success it requests the poster page sub
 * categories with the token and true, and SubCategoryCallback handles the reply for the same
 * fragment. A failed token task makes no call.
 */
package app.ui;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryTokenListener implements
        OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final CarouselFragment fragment;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        CarouselFragment defaultModeFragment =
                this.fragment;

        int intf =
                CarouselFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(defaultModeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        // Load the sub categories with the user's ID token
        if (task.isSuccessful()) {
            String      str;
            ApiService baseApi =
                    ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();

            // A null result leaves the token null, and the check below then throws instead of
            // sending the request.
            str = result != null ? result.getToken() : null;

            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The double cast through the raw Callback type lets SubCategoryCallback be passed
            // where the typed list callback is expected.
            baseApi.getPosterPageSubCategories(str, true).enqueue(
                    (retrofit2.Callback<SuperResponse<List<GetSubCategoryModel>>>) (retrofit2.Callback) new
                    SubCategoryCallback(defaultModeFragment));
        }
    }

    public SubCategoryTokenListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }
}

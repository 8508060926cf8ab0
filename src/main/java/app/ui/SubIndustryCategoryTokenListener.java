/*
 * Once an ID token task succeeds, fetches the subcategories for category "8" and the user's
 * sub-industry. The sub-industry id is read from the dialog's loadUserData, and PosterClickHandler
 * receives the reply for the same dialog. A failed task sends no request.
 */
package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class SubIndustryCategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final BusinessPrefDialog fragment;

    public SubIndustryCategoryTokenListener(BusinessPrefDialog businessPrefDialog) {
        this.fragment = businessPrefDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // loadUserData() must return non-null details with a sub-industry id; the model is
            // dereferenced and the id checked without a null guard.
            UploadBrandDetailsModel model = fragment.loadUserData();
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws before any request when the token is missing; the sub-industry id check below
            // does the same for a null id.
            Intrinsics.checkNotNull(token);
            String subIndustryId = model.getSubIndustryId();
            Intrinsics.checkNotNull(subIndustryId);
            // The category id is always the fixed string "8"; only the token and the sub-industry
            // id vary from call to call.
            service.getSubCategoriesBySubIndustry(token, "8", subIndustryId).enqueue((retrofit2.Callback) new PosterClickHandler(fragment));
        }
    }
}

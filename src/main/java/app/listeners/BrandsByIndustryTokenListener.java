/*
 * Runs when a Firebase ID token request finishes. On success it asks the API for a brand list
 * filtered by the user's industry and sub-industry. The saved user details are parsed from stored
 * JSON, a string map is built for the request, and the token is sent with it. The response goes to
 * a BrandListResponseCallback for the same activity.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ListBrandsActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class BrandsByIndustryTokenListener implements OnCompleteListener<GetTokenResult> {

    public final ListBrandsActivity activity;

    public BrandsByIndustryTokenListener(ListBrandsActivity listBrandsActivity) {
        this.activity = listBrandsActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // If the token task failed, nothing is sent and no callback runs.
        if (task.isSuccessful()) {
            Object userData = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain checked
            // cast to UploadBrandDetailsModel.
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(userData);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sub_industry", uploadBrandDetailsModel.getSubIndustryName());
            // The industry value comes from the separately stored "ProfileType" string, not from
            // the parsed user model.
            hashMap.put("industry", AppUtilsKt.getStringValue("ProfileType"));
            hashMap.put("user_id", uploadBrandDetailsModel.getUser_id());
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A task that succeeded but carried no token throws here, before any request is built
            // or sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.getFilteredBrandList(token, hashMap).enqueue(new BrandListResponseCallback(activity));
        }
    }
}

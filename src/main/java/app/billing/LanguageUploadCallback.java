/*
 * Reacts to a finished Firebase ID-token task by requesting one page of templates for a single
 * sub-category id. The call carries the token and pageNumber. Its reply goes to
 * PreferredLanguageFilterCallback along with callback, the page, the endpoint flag, the brand
 * details and the shared language holder. A failed token task sends nothing and does not reach
 * callback.
 */
package app.billing;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class LanguageUploadCallback implements OnCompleteListener<GetTokenResult> {
    public final ApiCallback callback;
    /**
     * True selects the industry sub-category endpoint, which ignores brandDetails; false selects
     * the endpoint that also sends a profile type.
     */
    public final boolean isUpdate;
    /**
     * A Kotlin Ref.ObjectRef holder; the holder object itself is passed on, so a value stored in
     * it later is seen by every holder of the same ref.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef languageList;
    /**
     * Not null-checked; it is read only when isUpdate is false, and must be non-null then.
     */
    public final UploadBrandDetailsModel brandDetails;
    public final String subCategoryId;
    public final int pageNumber;

    public LanguageUploadCallback(boolean bl, String string, int n, UploadBrandDetailsModel uploadBrandDetailsModel, ApiCallback apiCallback, kotlin.jvm.internal.Ref.ObjectRef objectRef) {
        this.isUpdate = bl;
        this.subCategoryId = string;
        this.pageNumber = n;
        this.brandDetails = uploadBrandDetailsModel;
        this.callback = apiCallback;
        this.languageList = objectRef;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        boolean bl = this.isUpdate;
        String string = this.subCategoryId;
        int n = this.pageNumber;
        UploadBrandDetailsModel uploadBrandDetailsModel = this.brandDetails;
        ApiCallback apiCallback = this.callback;
        kotlin.jvm.internal.Ref.ObjectRef objectRef = this.languageList;
        Intrinsics.checkNotNullParameter(string, "$subCategoryId");
        Intrinsics.checkNotNullParameter(apiCallback, "$callback");
        Intrinsics.checkNotNullParameter(objectRef, "$languageList");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            String token = null;
            retrofit2.Call call;
            if (bl) {
                ApiService api = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // Throws when the successful task carries no token.
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                call = api.getTemplatesByIndustrySubCategory(token, string, n);
            } else {
                ApiService api = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                String profileType = uploadBrandDetailsModel.getProfile_type();
                // Details without a profile type are sent with "Business".
                call = api.getTemplatesBySubCategory(token, string, profileType == null ? "Business" : profileType, n);
            }
            call.enqueue(new PreferredLanguageFilterCallback(apiCallback, n, bl, uploadBrandDetailsModel, objectRef));
        }
    }
}

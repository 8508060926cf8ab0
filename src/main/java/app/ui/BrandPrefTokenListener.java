/*
 * Completes an ID-token request for BusinessPrefDialog. On success it builds a
 * BusinessPrefCategoryRequest from the stored UserId and the dialog's selected category ids. It
 * then sends the request with the token through saveUserBusinessCategoryPreference, and
 * UploadBrandCallback2 handles the reply with the dialog and the brand details. A failed token
 * task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.BusinessPrefCategoryRequest;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrandPrefTokenListener implements
        OnCompleteListener {
    public final BusinessPrefDialog fragment;
    public final UploadBrandDetailsModel user;

    @Override
    public final void onComplete(Task task) {
        BusinessPrefDialog cartoonClickHandler     =
                this.fragment;
        UploadBrandDetailsModel    uploadBrandDetailsModel =
                this.user;

        int intf =
                BusinessPrefDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(cartoonClickHandler, "this$0");
        Intrinsics.checkNotNullParameter(uploadBrandDetailsModel, "$user");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        // Save the selected business categories with the user's ID token
        if (task.isSuccessful()) {
            String      str;
            // The selected ids are read when the token arrives, not when the listener is built, so
            // any selection changes made in between are included.
            BusinessPrefCategoryRequest businessPrefCategoryRequest =
                    new BusinessPrefCategoryRequest(AppUtilsKt.getStringValue("UserId"),
                            cartoonClickHandler.getSelectedCategoryIds());

            ApiService api =
                    ApiClient.INSTANCE.getApiService();
            // The listener is registered without a type argument, so the task result is cast to
            // GetTokenResult here.
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();

            str = result != null ? result.getToken() : null;

            // A successful task with a null result or null token throws here, before any request
            // is sent.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            api.saveUserBusinessCategoryPreference(str,
                    businessPrefCategoryRequest).enqueue((retrofit2.Callback) new UploadBrandCallback2(
                    cartoonClickHandler, uploadBrandDetailsModel));
        }
    }

    public BrandPrefTokenListener(BusinessPrefDialog fragment, UploadBrandDetailsModel user) {
        this.fragment = fragment;
        this.user = user;
    }
}

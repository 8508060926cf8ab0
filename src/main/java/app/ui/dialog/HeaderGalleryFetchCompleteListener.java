/*
 * Handles the result of a Firebase ID token request for a HeaderImageGalleryDialog. On success it
 * reads the stored user profile and asks the API for header images of the user's sub-industry,
 * using the token. The response goes to a HeaderImagesCallback bound to the same dialog, so the
 * dialog is updated there, not here. A failed token task ends the chain with no request and no
 * message.
 */
package app.ui.dialog;

import com.alvovan.adbanao.model.HeaderImageGallery;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderGalleryFetchCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final HeaderImageGalleryDialog dialog;

    public HeaderGalleryFetchCompleteListener(HeaderImageGalleryDialog headerImageGalleryDialog) {
        this.dialog = headerImageGalleryDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        HeaderImageGalleryDialog headerImageGalleryDialog = this.dialog;
        Intrinsics.checkNotNullParameter(headerImageGalleryDialog, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            // The stored "UserData" string is parsed as JSON into an UploadBrandDetailsModel. Its
            // sub-industry id selects which images are requested.
            Object parseJsonValue = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            UploadBrandDetailsModel uploadBrandDetailsModel = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(parseJsonValue);
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = null;
            if (result != null) {
                token = result.getToken();
            }
            // A successful task with no result or no token throws NullPointerException here, so no
            // request is sent with a null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue runs the call asynchronously and onComplete returns at once. The cast only
            // adapts the callback's generic type.
            api.getHeaderImages(token, uploadBrandDetailsModel.getSubIndustryId()).enqueue((retrofit2.Callback<SuperResponse<List<HeaderImageGallery>>>) (retrofit2.Callback) new HeaderImagesCallback(headerImageGalleryDialog));
        }
    }
}

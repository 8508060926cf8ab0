/*
 * Completion handler for a user ID token request in the template preview dialog. On success it
 * reads the sub_category_id string from the dialog's arguments and asks the API service for the
 * captions of that template subcategory. The reply goes to a CaptionTemplateCallback for the same
 * dialog. A failed task sends nothing.
 */
package app.ui.dialog;

import android.os.Bundle;

import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import kotlin.jvm.internal.Intrinsics;

public final class MessageTemplateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final TemplatePreviewDialog templatePreviewDialog;

    public MessageTemplateTokenListener(TemplatePreviewDialog templatePreviewDialog) {
        this.templatePreviewDialog = templatePreviewDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Throws if a successful task carries no token.
            Intrinsics.checkNotNull(token);
            Bundle arguments = this.templatePreviewDialog.getArguments();
            // With no arguments bundle, or no such key, the id passed is null.
            String subCategoryId = arguments != null ? arguments.getString("sub_category_id") : null;
            api.getCaptionsByTemplateSubCategory(token, subCategoryId).enqueue((retrofit2.Callback) new CaptionTemplateCallback(this.templatePreviewDialog));
        }
    }
}

/*
 * Turns a finished Firebase token task into a request for the caption templates of the
 * sub-category passed to a TemplatePreviewDialog in its arguments. TemplatesCallback handles the
 * response on the same dialog. A failed task sends no request and gives no feedback.
 */
package app.cartoon.player;

import android.os.Bundle;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.MessageTemplate;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class TemplatesLoadListener implements OnCompleteListener<GetTokenResult> {
    public final TemplatePreviewDialog dialog;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String subCategoryId = null;
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task with a null result or token throws a NullPointerException here,
            // before the arguments are read.
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            Bundle arguments = templatePreviewDialog.getArguments();
            // Without arguments, or without a sub_category_id entry, subCategoryId stays null and
            // is sent as null.
            if (arguments != null) {
                subCategoryId = arguments.getString("sub_category_id");
            }
            // The double cast only changes the generic type the compiler sees for
            // TemplatesCallback; at run time it is the same object.
            api.getCaptionsByTemplateSubCategory(token, subCategoryId).enqueue((retrofit2.Callback<SuperResponse<List<MessageTemplate>>>) (retrofit2.Callback) new TemplatesCallback(templatePreviewDialog));
        }
    }

    public TemplatesLoadListener(TemplatePreviewDialog dialog) {
        this.dialog = dialog;
    }
}

package app.cartoon.player;

import android.os.Bundle;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.MessageTemplate;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Handles the token task that requests captions for the dialog's template sub-category. Results go
 * to TemplatesCallback.
 */
public final class TemplatesLoadListener implements OnCompleteListener {
    public final TemplatePreviewDialog dialog;

    @Override
    public final void onComplete(Task task) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        int defaultIndex = TemplatePreviewDialog.DEFAULT_INDEX;
        // A failed task leaves the caption list unrequested, with no message.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String subCategoryId = null;
            String token = tokenResult == null ? null : tokenResult.a;
            u.v.c.k_2.c(token);
            // With no arguments or no "sub_category_id" entry, the API receives a null id.
            Bundle arguments = templatePreviewDialog.getArguments();
            if (arguments != null) {
                subCategoryId = arguments.getString("sub_category_id");
            }
            api.getCaptionsByTemplateSubCategory(token, subCategoryId).H((a0.f<SuperResponse<List<MessageTemplate>>>) (a0.f) new TemplatesCallback(templatePreviewDialog));
        }
    }

    public TemplatesLoadListener(TemplatePreviewDialog dialog) {
        this.dialog = dialog;
    }
}

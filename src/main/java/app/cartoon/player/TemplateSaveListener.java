package app.cartoon.player;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Handles the token task that loads one page of the user's saved templates for the dialog's
 * lastFrameCode. Results go to ArtistLoadCallback.
 */
public final class TemplateSaveListener implements OnCompleteListener {
    public final TemplatePreviewDialog dialog;
    public final int page;

    @Override
    public final void onComplete(Task task) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        int page = this.page;
        int defaultIndex = TemplatePreviewDialog.DEFAULT_INDEX;
        // A failed task loads nothing and reports nothing.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            u.v.c.k_2.c(token);
            api.getSavedTemplatesOfUser(token, templatePreviewDialog.lastFrameCode, page).H(new ArtistLoadCallback(templatePreviewDialog));
        }
    }

    public TemplateSaveListener(TemplatePreviewDialog dialog, int page) {
        this.dialog = dialog;
        this.page = page;
    }
}

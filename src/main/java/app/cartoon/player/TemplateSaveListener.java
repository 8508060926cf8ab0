/*
 * Turns a finished Firebase ID-token task into a paginated video-layout request for a
 * TemplatePreviewDialog. The token, the dialog's lastFrameCode, and the page fixed at construction
 * go to getPaginatedVideoLayouts, and the call is queued asynchronously.
 */
package app.cartoon.player;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * Handles the token task that loads one page of the video layouts (last frames) of the dialog's
 * lastFrameCode category. Results go to ArtistLoadCallback.
 */
public final class TemplateSaveListener implements OnCompleteListener<GetTokenResult> {
    public final TemplatePreviewDialog dialog;
    public final int page;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        int page = this.page;
        // A failed token task is dropped without notice. No request is made and no callback runs,
        // so the dialog gets nothing for this page.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task whose result or token is null stops here with a
            // NullPointerException from checkNotNull, before any request.
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            api.getPaginatedVideoLayouts(token, templatePreviewDialog.lastFrameCode, page).enqueue(new ArtistLoadCallback(templatePreviewDialog));
        }
    }

    public TemplateSaveListener(TemplatePreviewDialog dialog, int page) {
        this.dialog = dialog;
        this.page = page;
    }
}

/*
 * Fetches one page of video layouts for the template preview dialog after a Firebase token task
 * completes. On success, it calls getPaginatedVideoLayouts with the token, the dialog's
 * aspectRatioCode and the stored page index. PaginatedListCallback delivers the reply to the
 * dialog. An unsuccessful task sends nothing.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ImagePreviewTokenListener implements OnCompleteListener<GetTokenResult> {
    public final TemplatePreviewDialog fragment;
    /**
     * The page index is forwarded to the request unchanged. No range check is made here.
     */
    public final int index;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        TemplatePreviewDialog fragment = this.fragment;
        int index = this.index;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task that yields no result or no token throws NullPointerException
            // here, so no request is made.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // aspectRatioCode is read when the token arrives, not when this listener is created.
            apiService.getPaginatedVideoLayouts(token, fragment.aspectRatioCode, index).enqueue(new PaginatedListCallback(fragment));
        }
    }

    public ImagePreviewTokenListener(TemplatePreviewDialog fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}

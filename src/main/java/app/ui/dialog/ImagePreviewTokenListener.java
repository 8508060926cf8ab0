package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

/**
 * Receives the result of a token request and, on success, requests one page of video layouts.
 */
public final class ImagePreviewTokenListener implements OnCompleteListener {
    public final TemplatePreviewDialog fragment;
    public final int index;

    @Override
    public final void onComplete(Task task) {
        TemplatePreviewDialog fragment = this.fragment;
        int index = this.index;
        int defaultLayoutType = TemplatePreviewDialog.DEFAULT_LAYOUT_TYPE;
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed task is ignored: no request is made and nothing is shown.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            // aspectRatioCode is read when the token arrives, not when this listener was built;
            // index selects the page.
            apiService.getPaginatedVideoLayouts(token, fragment.aspectRatioCode, index).H(new PaginatedListCallback(fragment));
        }
    }

    public ImagePreviewTokenListener(TemplatePreviewDialog fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}

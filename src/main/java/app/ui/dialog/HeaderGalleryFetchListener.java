package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Once the token task finishes, requests the header image gallery. The result goes to
 * HeaderGalleryCallback.
 */
public final class HeaderGalleryFetchListener implements OnCompleteListener {
    public final HeaderGalleryFragment fragment;

    public HeaderGalleryFetchListener(HeaderGalleryFragment headerGalleryFragment) {
        this.fragment = headerGalleryFragment;
    }

    @Override
    public final void onComplete(Task task) {
        HeaderGalleryFragment headerGalleryFragment = this.fragment;
        k_2.f(headerGalleryFragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed task is ignored: no request is made and the fragment gets no callback.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            // Sends the token together with the fragment's current galleryRequest.
            baseApi.getHeaderImageGallery(token, headerGalleryFragment.galleryRequest).H(new HeaderGalleryCallback(headerGalleryFragment));
        }
    }
}

/*
 * Token-completion listener that turns a finished ID-token task into one getHeaderImages request
 * on the shared ApiService. The request is enqueued, so HeaderImageCallback receives the response
 * later and not within this call.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Once the token task finishes, requests the header image gallery for the dialog's sub-industry.
 * The result goes to HeaderImageCallback.
 */
public final class HeaderGalleryFetchListener implements OnCompleteListener<GetTokenResult> {
    public final ImageSourceDialog2 fragment;

    public HeaderGalleryFetchListener(ImageSourceDialog2 headerGalleryFragment) {
        this.fragment = headerGalleryFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        ImageSourceDialog2 headerGalleryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(headerGalleryFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task is ignored: no request is sent and nothing is reported back to the
        // dialog.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // A successful task with a null result or null token fails at the check below with an
            // exception instead of sending a request without a token.
            String token = tokenResult == null ? null : tokenResult.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Sends the token together with the dialog's sub-industry id.
            baseApi.getHeaderImages(token, headerGalleryFragment.getSubIndustryId()).enqueue((retrofit2.Callback) new HeaderImageCallback(headerGalleryFragment));
        }
    }
}

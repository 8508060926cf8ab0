/*
 * When a Firebase ID-token task succeeds, requests the values stored under a brand kit name and
 * routes the response to a BrandContentCallback for the dialog and content type; a failed task is
 * ignored.
 */
package app.slideshow;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Ref;

public final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    /**
     * The name sits in a shared holder and is read only when the task completes, so the value set
     * last before then is sent.
     */
    public final Ref.ObjectRef brandKitName;
    public final BrandKitOptionDialog dialog;
    public final String contentType;

    public TokenCompleteListener(Ref.ObjectRef brandKitName, BrandKitOptionDialog brandKitOptionDialog, String contentType) {
        this.brandKitName = brandKitName;
        this.dialog = brandKitOptionDialog;
        this.contentType = contentType;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            String token = task.getResult().getToken();
            Objects.requireNonNull(token);
            ApiClient.INSTANCE.getApiService().getValuesByBrandKit(token, (String) brandKitName.element)
                    .enqueue((retrofit2.Callback) new BrandContentCallback(dialog, contentType));
        }
    }
}

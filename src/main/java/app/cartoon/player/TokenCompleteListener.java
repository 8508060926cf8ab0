/*
 * Receives the Firebase token needed to ask the server to generate a cartoon animation for a
 * CartoonPlayerFragment. The token and the CartoonRequest go to generateAnimationForUser, and the
 * response goes to a DownloadResponseHandler built from the fragment, the onVideoGenerate
 * callback, the progress dialog, the share option and the outro flag. All six values are fixed at
 * construction and passed unchanged into that handler, so the success and failure paths report
 * through the same handler type with the same state.
 */
package app.cartoon.player;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.ProgressDialogFragment;

public final class TokenCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final CartoonRequest cartoonRequest;
    public final CartoonPlayerFragment owner;
    public final kotlin.jvm.functions.Function1 onVideoGenerate;
    public final ProgressDialogFragment progressDialog;
    public final String shareOption;
    public final boolean outroSelected;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        CartoonRequest cartoonRequest = this.cartoonRequest;
        CartoonPlayerFragment cartoonPlayerFragment = this.owner;
        kotlin.jvm.functions.Function1 onVideoGenerate = this.onVideoGenerate;
        ProgressDialogFragment videoCreatingDialog = this.progressDialog;
        String shareOption = this.shareOption;
        boolean outroSelected = this.outroSelected;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        // A failed task goes to DownloadResponseHandler's error side, as a failed request does.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // A null result gives a null token, which goes through Intrinsics.checkNotNull before the request
            // is made.
            String token = tokenResult == null ? null : tokenResult.getToken();
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            // enqueue returns at once, and the handler receives the server's answer later, so this
            // method never waits on the network.
            api.generateAnimationForUser(token, cartoonRequest).enqueue(new DownloadResponseHandler(cartoonPlayerFragment, onVideoGenerate, videoCreatingDialog, shareOption, outroSelected));
        } else {
            // showErrorMessage gets an empty string because no server message exists when the
            // token itself could not be obtained.
            new DownloadResponseHandler(cartoonPlayerFragment, onVideoGenerate, videoCreatingDialog, shareOption, outroSelected).showErrorMessage("");
        }
    }

    /**
     * shareOption and outroSelected are not read here; they are only carried along for the
     * handler's later use.
     */
    public TokenCompleteListener(CartoonRequest cartoonRequest, CartoonPlayerFragment owner, kotlin.jvm.functions.Function1 onVideoGenerate, ProgressDialogFragment progressDialog, String shareOption, boolean outroSelected) {
        this.cartoonRequest = cartoonRequest;
        this.owner = owner;
        this.onVideoGenerate = onVideoGenerate;
        this.progressDialog = progressDialog;
        this.shareOption = shareOption;
        this.outroSelected = outroSelected;
    }
}

package app.cartoon.player;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.VideoCreatingDialog;

/**
 * Handles the token task that starts cartoon video generation. The request, callback, dialog,
 * share option and outro flag are passed on to DownloadResponseHandler.
 */
public final class TokenCompleteListener implements OnCompleteListener {
    public final CartoonRequest cartoonRequest;
    public final CartoonPlayerFragment owner;
    public final u.v.b.l_2 onVideoGenerate;
    public final VideoCreatingDialog progressDialog;
    public final String shareOption;
    public final boolean outroSelected;

    @Override
    public final void onComplete(Task task) {
        CartoonRequest cartoonRequest = this.cartoonRequest;
        CartoonPlayerFragment cartoonPlayerFragment = this.owner;
        u.v.b.l_2 onVideoGenerate = this.onVideoGenerate;
        VideoCreatingDialog videoCreatingDialog = this.progressDialog;
        String shareOption = this.shareOption;
        boolean outroSelected = this.outroSelected;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        // A failed task does nothing. The progress dialog is not dismissed here.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            // A null result gives a null token, which goes through u.v.c.k_2.c before the request
            // is made.
            String token = tokenResult == null ? null : tokenResult.a;
            u.v.c.k_2.c(token);
            api.generateAnimationForUser(token, cartoonRequest).H(new DownloadResponseHandler(cartoonPlayerFragment, onVideoGenerate, videoCreatingDialog, shareOption, outroSelected));
        }
    }

    public TokenCompleteListener(CartoonRequest cartoonRequest, CartoonPlayerFragment owner, u.v.b.l_2 onVideoGenerate, VideoCreatingDialog progressDialog, String shareOption, boolean outroSelected) {
        this.cartoonRequest = cartoonRequest;
        this.owner = owner;
        this.onVideoGenerate = onVideoGenerate;
        this.progressDialog = progressDialog;
        this.shareOption = shareOption;
        this.outroSelected = outroSelected;
    }
}

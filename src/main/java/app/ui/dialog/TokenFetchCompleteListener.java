package app.ui.dialog;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.Texture;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

import u.v.c.Intrinsics;

/**
 * Loads textures once a token task completes. TextureListCallback receives the response for this
 * dialog.
 */
public final class TokenFetchCompleteListener implements OnCompleteListener<o.l.d.m.g> {
    public final ColorSelectDialog dialog;

    public TokenFetchCompleteListener(ColorSelectDialog colorSelectDialog) {
        this.dialog = colorSelectDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<o.l.d.m.g> task) {
        ColorSelectDialog colorSelectDialog = this.dialog;
        int i = ColorSelectDialog.INITIAL_VALUE;
        Intrinsics.f(colorSelectDialog, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed task is dropped with no message or retry, so the texture list stays as it was.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = task.getResult();
            String str = null;
            if (result != null) {
                str = result.a;
            }
            Intrinsics.c(str);
            Intrinsics.e(str, "tokenResult.result?.token!!");
            // The token string from the result is the only argument sent with getTextures.
            api.getTextures(str).H((a0.f<SuperResponse<List<Texture>>>) (a0.f) new TextureListCallback(colorSelectDialog));
        }
    }
}

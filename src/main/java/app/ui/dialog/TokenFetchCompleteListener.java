/*
 * Handles the Firebase ID token result for a GradientPickerFragment. On success it requests the
 * texture list with the token and sends the reply to a TextureListResponseHandler for the same
 * fragment. On failure it does nothing.
 */
package app.ui.dialog;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.Texture;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class TokenFetchCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final GradientPickerFragment dialog;

    public TokenFetchCompleteListener(GradientPickerFragment colorSelectDialog) {
        this.dialog = colorSelectDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        GradientPickerFragment colorSelectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(colorSelectDialog, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = null;
            if (result != null) {
                token = result.getToken();
            }
            // A successful task that yields no token throws here rather than calling getTextures
            // with null.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue returns at once, and the handler runs when a response or a network failure
            // arrives. The double cast only adapts the generic callback type.
            api.getTextures(token).enqueue((retrofit2.Callback<SuperResponse<List<Texture>>>) (retrofit2.Callback) new TextureListResponseHandler(colorSelectDialog));
        }
    }
}

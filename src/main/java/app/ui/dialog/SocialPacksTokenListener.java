/*
 * Requests the list of social media packs for the packs dialog once a Firebase token is available.
 * On success, it calls getSocialMediaPacks with the token, and SocialMediaPacksCallback hands the
 * packs to the dialog. A pack's icons come from a separate request made by
 * SocialPackIconsTokenListener.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SocialMediaPacks;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class SocialPacksTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SocialMediaPacksDialog owner;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        SocialMediaPacksDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task stops here. Nothing is requested and the dialog is not called back.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task that carries no result or no token throws NullPointerException at
            // this point.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast only fits the callback to the call's generic type. enqueue runs the request
            // asynchronously.
            apiService.getSocialMediaPacks(token).enqueue((retrofit2.Callback<SuperResponse<List<SocialMediaPacks>>>) (retrofit2.Callback) new SocialMediaPacksCallback(owner));
        }
    }

    public SocialPacksTokenListener(SocialMediaPacksDialog owner) {
        this.owner = owner;
    }
}

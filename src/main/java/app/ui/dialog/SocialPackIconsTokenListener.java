/*
 * Loads the icons of one social media pack for the packs dialog. After a successful token task, it
 * calls getSocialMediaByPackId with the token and the captured packId. BrandResponseHandler
 * receives the icons and is given both the dialog and that packId.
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

public final class SocialPackIconsTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String packId;
    public final SocialMediaPacksDialog fragment;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        String packId = this.packId;
        SocialMediaPacksDialog fragment = this.fragment;
        // packId is checked before the task outcome is looked at. A null pack id throws even when
        // the token task failed.
        Intrinsics.checkNotNullParameter(packId, "$packId");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // An unsuccessful token task makes no request, and the dialog gets no reply.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a result or token throws NullPointerException here instead
            // of calling the API.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.getSocialMediaByPackId(token, packId).enqueue((retrofit2.Callback<SuperResponse<List<SocialMediaPacks.Icon>>>) (retrofit2.Callback) new BrandResponseHandler(fragment, packId));
        }
    }

    public SocialPackIconsTokenListener(String packId, SocialMediaPacksDialog fragment) {
        this.packId = packId;
        this.fragment = fragment;
    }
}

/*
 * Completion listener for an ID-token request on the politics brand upload fragment. On success,
 * it fetches social media data from the API with that token and enqueues the call with an
 * UploadPoliticianCallback bound to the same fragment.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class SocialMediaTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UploadPoliticsBrandFragment fragment;
    public SocialMediaTokenListener(UploadPoliticsBrandFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        UploadPoliticsBrandFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed task returns without a request or any message.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or null token throws NullPointerException here, before the request is
            // built.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.getSocialMedia(token).enqueue((retrofit2.Callback) new UploadPoliticianCallback(fragment));
        }
    }
}

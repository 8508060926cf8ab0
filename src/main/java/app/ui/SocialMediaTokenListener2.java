/*
 * Once the sign-in token task succeeds, fetches the social media list with the token and hands the
 * reply to BusinessUploadCallback for the business-elements fragment. A failed task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.SocialMedia;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class SocialMediaTokenListener2 implements OnCompleteListener<GetTokenResult> {

    public final LogoFragment2 fragment;

    public SocialMediaTokenListener2(LogoFragment2 uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        LogoFragment2 fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            String token = null;
            com.google.firebase.auth.GetTokenResult inquiry = tokenResult.getResult();
            // A null result leaves token null when it reaches the Intrinsics.checkNotNull call below.
            if (inquiry != null) {
                token = inquiry.getToken();
            }
            // checkNotNull throws NullPointerException when the token is missing, so no request is
            // made in that case.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The callback is cast through the raw Callback type to fit the call's
            // SuperResponse<List<SocialMedia>> reply type; the compiler does not check that match.
            baseApi.getSocialMedia(token).enqueue((retrofit2.Callback<SuperResponse<List<SocialMedia>>>) (retrofit2.Callback) new BusinessUploadCallback(fragment));
        }
    }
}

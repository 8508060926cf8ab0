/*
 * When the signed-in user's Firebase ID token task succeeds, requests the sub-industry list with
 * that token through the shared ApiService. SubIndustryCallback handles the response for the
 * activity, and a failed task does nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryTokenListener2 implements OnCompleteListener<GetTokenResult> {
    public final SubIndustrySelectActivity activity;

    public SubIndustryTokenListener2(SubIndustrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult)tokenResult.getResult();
            String token = null;
            if (result != null) {
                token = result.getToken();
            }

            // A null result or null token throws NullPointerException here, so no request is sent
            // without a token.
            Intrinsics.checkNotNull(token);
            api.getSubIndustries(token).enqueue((retrofit2.Callback) new SubIndustryCallback(activity));
        }
    }
}

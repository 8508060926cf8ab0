/*
 * Completion listener for an ID-token request that, on success, fetches the user's captions from
 * the API and hands the response to MyPosterSuccessCallback for the poster fragment. The token
 * from the task result is the first argument and the stored UserId string is the second. The call
 * is enqueued, so the request and its callback run asynchronously after this method returns.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class MyPosterCaptionsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final MyPosterFragment fragment;
    public MyPosterCaptionsTokenListener(MyPosterFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        MyPosterFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed token task does nothing: no request is made and no error is shown.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            String stringValue = AppUtilsKt.getStringValue("UserId");
            apiService.getCaptionsByUserId(token, stringValue)
                    .enqueue((retrofit2.Callback) new MyPosterSuccessCallback(fragment));
        }
    }
}

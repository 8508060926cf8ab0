/*
 * Runs after a token task completes. On success it takes the token string from the result and
 * enqueues a request for all template sizes through the shared API service, and a
 * PosterSizeCallback built on the activity receives the response. On failure nothing is requested
 * and nothing is reported.
 */
package app.cartoon.script.dialogs;

import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Loads the template sizes for [CreateScriptDetailsActivity] once the token task completes.
 */
public final class TemplateSizeFetchListener implements OnCompleteListener<GetTokenResult> {

    public final CreateScriptDetailsActivity activity;

    public TemplateSizeFetchListener(CreateScriptDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        CreateScriptDetailsActivity this$0 = this.activity;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // An unsuccessful task leaves the size request unsent, with no message to the user.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token fails here with an exception
            // instead of sending a request without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue is asynchronous, so this method returns at once and the poster sizes reach
            // the activity later through PosterSizeCallback.
            api.getAllTemplateSizes(token).enqueue((retrofit2.Callback) new PosterSizeCallback(this$0));
        }
    }
}

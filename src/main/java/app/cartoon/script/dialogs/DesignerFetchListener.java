/*
 * Runs after a token task completes. On success it takes the token string from the result and
 * enqueues a request for the active designers through the shared API service, and a
 * DesignerListCallback built on the activity receives the response. On failure nothing is
 * requested and nothing is reported.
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
 * Loads the designer list for [CreateScriptDetailsActivity] once the token task completes.
 */
public final class DesignerFetchListener implements OnCompleteListener<GetTokenResult> {

    public final CreateScriptDetailsActivity activity;

    public DesignerFetchListener(CreateScriptDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        CreateScriptDetailsActivity this$0 = this.activity;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // An unsuccessful task leaves the designer request unsent, with no message to the user.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token fails here with an exception
            // rather than sending a request without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue sends the request asynchronously, so this method returns at once and the
            // activity is updated later from DesignerListCallback.
            api.getActiveDesigners(token).enqueue((retrofit2.Callback) new DesignerListCallback(this$0));
        }
    }
}

/*
 * Completion listener for a Firebase ID-token request on the FAQ screen. When the token task
 * succeeds, it sends the token to the getFaqs endpoint, and FaqListResponseCallback handles the
 * response for the activity. A failed task is ignored and no message is shown.
 */
package app.listeners;

import com.alvovan.adbanao.activities.FaqActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class FaqTokenListener implements OnCompleteListener<GetTokenResult> {
    public final FaqActivity activity;

    public FaqTokenListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // If a successful task has no result or no token, this throws NullPointerException and
            // no request is sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue runs the call asynchronously, so the callback receives the result later, not
            // within this method.
            baseApi.getFaqs(token).enqueue((retrofit2.Callback) new FaqListResponseCallback(activity));
        }
    }
}

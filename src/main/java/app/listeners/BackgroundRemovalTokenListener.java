/*
 * Runs once a Firebase ID token task finishes. On success, it uses the token to call
 * getRazorpayAppId and passes the activity and the token task to BackgroundRemovalTokenCallback,
 * which handles the reply. A failed token task ends here, with no request and no callback.
 */
package app.listeners;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundRemovalTokenListener implements OnCompleteListener {
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalTokenListener(BackgroundRemovalActivity backgroundRemovalActivity) {
        this.activity = backgroundRemovalActivity;
    }

    @Override
    public final void onComplete(Task task) {
        BackgroundRemovalActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            // A successful task with no result or no token throws here, so the request is never
            // sent without a token.
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            Intrinsics.checkNotNullExpressionValue(tokenResult.getToken(), "tokenResult.result?.token!!");
            // enqueue sends the request asynchronously, so this method returns before any reply
            // and the callback runs later.
            apiService.getRazorpayAppId(tokenResult.getToken()).enqueue(new BackgroundRemovalTokenCallback(activity, task));
        }
    }
}

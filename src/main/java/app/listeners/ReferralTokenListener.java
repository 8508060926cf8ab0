/*
 * Completion listener for a Firebase ID-token request on ReferAndEarnActivity. On success it calls
 * getReferralHistory with the token and the string stored under "UserId", and ReferEarnCallback
 * handles the response for the activity. An unsuccessful task does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ReferralTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ReferAndEarnActivity activity;

    public ReferralTokenListener(ReferAndEarnActivity activity) {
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
            // the request is not sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The user id is looked up by the key "UserId" at the moment the request is built.
            baseApi.getReferralHistory(token, AppUtilsKt.getStringValue("UserId")).enqueue((retrofit2.Callback) new ReferEarnCallback(activity));
        }
    }
}

/*
 * Completion callback for an auth ID-token request that, once the token is available, asks the API
 * for the user's notifications and passes the reply to a NotificationsCallback bound to the
 * notification screen. A failed token task sends nothing and leaves the screen untouched.
 */
package app.listeners;

import com.alvovan.adbanao.activities.NotificationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class NotificationTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NotificationActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api_feed = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Throws if the task result or its token is null, so the request is never sent without
            // a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue runs the call asynchronously; the callback, not this method, handles the
            // response.
            api_feed.getNotifications(token).enqueue(new NotificationsCallback(activity));
        }
    }

    public NotificationTokenListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}

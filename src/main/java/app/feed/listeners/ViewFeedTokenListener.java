/*
 * Connects a completed Firebase ID token request on the feed screen to the feed API, using the
 * token as the credential for getPublishFeed.
 */
package app.feed.listeners;

import com.alvovan.adbanao.feed.ViewFeedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;

/**
 * Runs when its task completes and requests the feeds for the stored user id, with
 * FeedLoadCallback handling the reply.
 */
public final class ViewFeedTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ViewFeedActivity activity;

    public ViewFeedTokenListener(ViewFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed token request does nothing here: nothing is logged, no message is shown and no
        // feed request is made.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // getResult is used without a null check, and only the token itself is checked for
            // null.
            String token = task.getResult().getToken();
            Objects.requireNonNull(token);
            apiService.getPublishFeed(token, AppUtilsKt.getStringValue("UserId")).enqueue((retrofit2.Callback) new FeedLoadCallback(activity));
        }
    }
}

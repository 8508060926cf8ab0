package app.feed.listeners;

import com.alvovan.adbanao.feed.ViewFeedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

/**
 * Runs when its task completes and requests the feeds for the stored user id, with
 * FeedListCallback handling the reply.
 */
public final class ViewFeedTokenListener implements OnCompleteListener {
    public final ViewFeedActivity activity;

    public ViewFeedTokenListener(ViewFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task does nothing and logs nothing.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            String token = ((o.l.d.m.g) task.getResult()).a;
            Objects.requireNonNull(token);
            apiService.getUserFeeds(token, AppUtilsKt.getStringPreference("UserId")).enqueue(new FeedListCallback(activity));
        }
    }
}

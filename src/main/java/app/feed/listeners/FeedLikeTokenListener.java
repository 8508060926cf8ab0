package app.feed.listeners;

import android.util.Log;

import com.alvovan.adbanao.feed.ViewFeedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Runs when its task completes and deletes the feed item at the given position.
 */
public final class FeedLikeTokenListener implements OnCompleteListener {
    public final ViewFeedActivity activity;
    public final int position;

    public FeedLikeTokenListener(ViewFeedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            // The position is looked up only when the task completes, so feedItems must still have
            // an item at that index then.
            params.put("feed_id", String.valueOf(activity.getFeedItems().get(position).modelId));
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Objects.requireNonNull(token);
            apiService.deleteFeed(token, params).enqueue(new FeedRemoveCallback(activity, position));
        } else {
            Log.e("UserFieldActivity", "hello");
        }
    }
}

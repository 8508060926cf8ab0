/*
 * Fetches feed data once the auth token resolves. The token and the requestCode given at
 * construction go to getPaginatedFeed, and FeedPageCallback receives that same requestCode along
 * with the activity, so the reply handling sees the value that was requested.
 */
package app.listeners;

import android.util.Log;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.FeedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class FeedTokenListener implements OnCompleteListener<GetTokenResult> {

    /**
     * This value is used both as the second argument of getPaginatedFeed and as an argument to
     * FeedPageCallback.
     */
    public final int requestCode;
    public final FeedActivity activity;

    public FeedTokenListener(int requestCode, FeedActivity feedActivity) {
        this.requestCode = requestCode;
        this.activity = feedActivity;

    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService feedService = ApiClient.INSTANCE.getApiService();

            String status = task.getResult().getToken();
            Intrinsics.checkNotNull(status);
            feedService.getPaginatedFeed(status,requestCode).enqueue(new FeedPageCallback(activity,requestCode));

        } else {
            // A failed token task only writes an error log entry, and no request is made.
            Log.e("UserFieldActivity","hello");

        }
    }
}

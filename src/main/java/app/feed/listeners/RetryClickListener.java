package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.CreateFeedActivity;

/**
 * Holds the activity it was built with and forwards each click to retry().
 */
public final class RetryClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public RetryClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Retries the save through the form's own submit, with its checks.
        this.activity.findViewById(com.alvovan.adbanao.R.id.txtCreateAndSaveFeed).performClick();
    }
}

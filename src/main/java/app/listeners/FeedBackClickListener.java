/*
 * Click handler that forwards to FeedActivity.onBackPressed, so tapping it on the feed screen
 * behaves like the system back action.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.FeedActivity;

/**
 * Goes back from the feed screen.
 */
public final class FeedBackClickListener implements View.OnClickListener {
    public final FeedActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public FeedBackClickListener(FeedActivity activity) {
        this.activity = activity;
    }
}

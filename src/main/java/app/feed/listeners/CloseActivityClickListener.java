/*
 * Ends the create-feed screen when the bound view is clicked, by calling finish on the activity
 * passed to the constructor.
 */
package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.CreateFeedActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public CloseActivityClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

/*
 * Click handler that finishes the feed viewing activity it holds, closing that screen on each
 * click.
 */
package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.ViewFeedActivity;

public final class ViewFeedCloseListener implements View.OnClickListener {
    public final ViewFeedActivity activity;

    public ViewFeedCloseListener(ViewFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

/*
 * Sends the feed item bound at construction to the holder's callback as a create-post request when
 * its view is clicked.
 */
package app.feed.adapter;

import android.view.View;

import app.feed.model.FeedModel;

public final class FeedActionClickListener implements View.OnClickListener {
    public final FeedAdapter.FeedViewHolder holder;
    public final FeedModel feed;

    public FeedActionClickListener(FeedAdapter.FeedViewHolder feedViewHolder, FeedModel feedModel) {
        this.holder = feedViewHolder;
        this.feed = feedModel;
    }

    @Override
    public final void onClick(View view) {
        FeedCallback listener = holder.getCallback();
        if (listener != null) {
            // The callback is looked up on each click rather than stored, and a null one makes the
            // click do nothing.
            listener.createPost(feed);
        }
    }
}

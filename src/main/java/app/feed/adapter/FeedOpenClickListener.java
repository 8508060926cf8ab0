package app.feed.adapter;

import android.view.View;

import app.feed.model.FeedModel;

/**
 * Hands the feed captured when this listener was made to onShareFeed; a click with no listener set
 * does nothing.
 */
public final class FeedOpenClickListener implements View.OnClickListener {
    public final FeedAdapter.FeedViewHolder holder;
    public final FeedModel feed;

    public FeedOpenClickListener(FeedAdapter.FeedViewHolder holder, FeedModel feed) {
        this.holder = holder;
        this.feed = feed;
    }

    @Override
    public final void onClick(View view) {
        FeedCallback listener = holder.getCallback();
        if (listener != null) {
            listener.shareFeed(feed);
        }
    }
}

/*
 * Turns a click on a feed row into a delete request on the holder's callback, and does nothing
 * when no callback is attached.
 */
package app.feed.adapter;

import android.view.View;

public final class AdapterPositionClickListener implements View.OnClickListener {
    public final FeedAdapter.FeedViewHolder holder;

    public AdapterPositionClickListener(FeedAdapter.FeedViewHolder feedViewHolder) {
        this.holder = feedViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FeedCallback listener = holder.getCallback();
        if (listener != null) {
            // The position is read on each click, so earlier removals that shift rows are
            // reflected.
            listener.deleteItem(holder.getAdapterPosition());
        }
    }
}

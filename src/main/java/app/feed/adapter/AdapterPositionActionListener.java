/*
 * Turns a click on a feed row into an update request on the holder's callback, for the row it
 * currently sits at.
 */
package app.feed.adapter;

import android.view.View;

public final class AdapterPositionActionListener implements View.OnClickListener {
    public final FeedAdapter.FeedViewHolder holder;

    public AdapterPositionActionListener(FeedAdapter.FeedViewHolder feedViewHolder) {
        this.holder = feedViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FeedCallback listener = holder.getCallback();
        if (listener != null) {
            // The position is read when the click happens, not when the row was bound.
            listener.updateItem(holder.getAdapterPosition());
        }
    }
}

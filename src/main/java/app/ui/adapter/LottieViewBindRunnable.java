/*
 * Runnable that sets a LottieDrawable as the thumbnail image of a VideoLayoutAdapter row.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class LottieViewBindRunnable implements Runnable {
    public final boolean isPreview;
    public final RecyclerView.ViewHolder holder;
    public final com.airbnb.lottie.LottieDrawable drawable;

    @Override
    public final void run() {
        // isPreview must match the holder's real type: true expects SquareViewHolder and false
        // expects VideoViewHolder. A mismatch throws ClassCastException when the runnable
        // executes.
        if (isPreview) {
            VideoLayoutAdapter.SquareViewHolder vh = (VideoLayoutAdapter.SquareViewHolder) holder;
            vh.thumbnail.setImageDrawable(drawable);
        } else {
            VideoLayoutAdapter.VideoViewHolder vh = (VideoLayoutAdapter.VideoViewHolder) holder;
            vh.thumbnail.setImageDrawable(drawable);
        }
    }

    public LottieViewBindRunnable(boolean isPreview, RecyclerView.ViewHolder holder, com.airbnb.lottie.LottieDrawable drawable) {
        this.isPreview = isPreview;
        this.holder = holder;
        this.drawable = drawable;
    }
}

/*
 * Toggles a feed description between expanded and collapsed on each click, using the show-more
 * view's current label as the only state. If the label reads read_more, the full text is shown
 * with no line limit and the label flips to read_less. Otherwise the text is cut back to three
 * lines and may be shortened, and the label returns to read_more.
 */
package app.feed.adapter;

import android.view.View;
import android.widget.TextView;

import com.adbanao.R;

import java.util.Objects;

import app.feed.model.FeedModel;

public final class ReadMoreToggleListener implements View.OnClickListener {
    public final FeedAdapter.FeedViewHolder holder;
    public final FeedModel feed;

    public ReadMoreToggleListener(FeedAdapter.FeedViewHolder feedViewHolder, FeedModel feedModel) {
        this.holder = feedViewHolder;
        this.feed = feedModel;
    }

    @Override
    public final void onClick(View view) {
        // Because the check compares against the resource string, the toggle relies on the label
        // matching that text exactly.
        if (Objects.equals(holder.getShowMoreView().getText(), holder.getShowMoreView().getContext().getResources().getString(R.string.read_more))) {
            holder.getDescriptionView().setMaxLines(Integer.MAX_VALUE);
            TextView readMoreView = holder.getShowMoreView();
            readMoreView.setText(readMoreView.getContext().getResources().getString(R.string.read_less));
            holder.getDescriptionView().setText(feed.description);
        } else {
            holder.getDescriptionView().setMaxLines(3);
            TextView readMoreView = holder.getShowMoreView();
            readMoreView.setText(readMoreView.getContext().getResources().getString(R.string.read_more));
            String description = feed.description;
            // Example: a 150-character description shows its first 99 characters plus " ...",
            // while one of exactly 100 characters is shown whole.
            if (description.length() > 100) {
                String shortText = null;
                String fullText = feed.description;
                if (fullText != null) {
                    shortText = fullText.substring(0, 99);
                }
                holder.getDescriptionView().setText(shortText + " ...");
            } else {
                holder.getDescriptionView().setText(feed.description);
            }
        }
    }
}

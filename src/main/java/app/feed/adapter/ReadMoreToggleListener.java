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
        if (Objects.equals(holder.readMoreView.getText(), holder.readMoreView.getContext().getResources().getString(R.string.read_more))) {
            holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
            TextView readMoreView = holder.readMoreView;
            readMoreView.setText(readMoreView.getContext().getResources().getString(R.string.read_less));
            holder.descriptionView.setText(feed.description);
        } else {
            holder.descriptionView.setMaxLines(3);
            TextView readMoreView = holder.readMoreView;
            readMoreView.setText(readMoreView.getContext().getResources().getString(R.string.read_more));
            String description = feed.description;
            // A description over 100 characters collapses to its first 99 plus " ...". A
            // 150-character text shows characters 0 to 98 followed by the ellipsis.
            if (description.length() > 100) {
                String shortText = null;
                String fullText = feed.description;
                if (fullText != null) {
                    shortText = fullText.substring(0, 99);
                }
                holder.descriptionView.setText(shortText + " ...");
            } else {
                holder.descriptionView.setText(feed.description);
            }
        }
    }
}

package app.feed.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.CreateFeedActivity;

public final class ClearSamplePicClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public ClearSamplePicClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Hides the sample picture and its controls and shows the placeholder again.
        CreateFeedActivity activity = this.activity;
        ((ImageView) activity.findViewById(R.id.img_remove_sample_pic)).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.img_sample_pic)).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.imagePlayIcon)).setVisibility(View.GONE);
        ((LinearLayout) activity.findViewById(R.id.feedPlaceholderImageView)).setVisibility(View.VISIBLE);
        // The URL becomes empty and the picked path null, so submit shows "Please select preview image" until another
        // picture is picked.
        activity.sampleUrl = "";
        activity.videoPath = null;
    }
}

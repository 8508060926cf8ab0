package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.CreateFeedActivity;

public final class CancelUploadClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public CancelUploadClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the image source options again. The retry-upload button makes the same call.
        this.activity.showImageSourceDialog();
    }
}

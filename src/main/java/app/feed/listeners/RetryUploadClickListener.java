package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.CreateFeedActivity;

public final class RetryUploadClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public RetryUploadClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Same call as CancelUploadClickListener. It starts no upload itself; the picked image is uploaded on save.
        this.activity.showImageSourceDialog();
    }
}

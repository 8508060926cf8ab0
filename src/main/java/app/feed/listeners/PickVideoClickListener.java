package app.feed.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.feed.CreateFeedActivity;

public final class PickVideoClickListener implements View.OnClickListener {
    public final CreateFeedActivity activity;

    public PickVideoClickListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateFeedActivity activity = this.activity;
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("video/*");
        // Any video from a picker comes back to the activity tagged with REQUEST_PICK_VIDEO,
        // which tells it apart from other results.
        activity.startActivityForResult(intent, activity.REQUEST_PICK_VIDEO);
    }
}

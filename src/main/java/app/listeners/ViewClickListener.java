package app.listeners;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final CreatePosterFragment host;

    @Override
    public final void onClick(View v) {
        // Every click shows the video tab with no category chosen. The clicked view is ignored.
        host.showVideoCategories(null);
    }

    public ViewClickListener(CreatePosterFragment host) {
        this.host = host;
    }
}

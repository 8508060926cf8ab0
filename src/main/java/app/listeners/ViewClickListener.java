package app.listeners;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final CreatePosterFragment host;

    @Override
    public final void onClick(View v) {
        // Every click calls showPhotoCategories with null. The clicked view is ignored.
        host.showPhotoCategories(null);
    }

    public ViewClickListener(CreatePosterFragment host) {
        this.host = host;
    }
}

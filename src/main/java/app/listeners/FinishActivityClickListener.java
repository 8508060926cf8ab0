/*
 * Click handler that finishes the FeedActivity it was built with, closing that screen whenever the
 * bound view is tapped.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.FeedActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final FeedActivity activity;

    public FinishActivityClickListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

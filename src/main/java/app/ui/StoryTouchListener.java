package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/**
 * Acts on the current bar of storiesProgressView when clicked.
 */
public final class StoryTouchListener implements View.OnClickListener {
    public final StoryFragment owner;

    public StoryTouchListener(StoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        StoriesProgressView progressView = (StoriesProgressView) owner._$_findCachedViewById(R.id.storiesProgressView);
        if (!progressView.isSkipStart && !progressView.isReverseStart && !progressView.isComplete) {
            int current = progressView.current;
            // A negative current skips the lookup, so progressBars.get never receives a negative
            // index.
            if (current >= 0) {
                jp.shts.android.storiesprogressview.PausableProgressBar progressBar = progressView.progressBars.get(current);
                // isSkipStart is set before finishProgress(true), so a repeat click sees it true and
                // does nothing.
                progressView.isSkipStart = true;
                progressBar.finishProgress(true);
            }
        }
    }
}

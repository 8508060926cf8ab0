package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/**
 * Acts on the current bar of storiesProgressView when clicked.
 */
public final class StoryTouchListener implements View.OnClickListener {
    public final StoryViewFragment owner;

    public StoryTouchListener(StoryViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        StoriesProgressView progressView = (StoriesProgressView) owner._$_findCachedViewById(R.id.storiesProgressView);
        if (!progressView.h && !progressView.n && !progressView.g) {
            int current = progressView.e;
            // A negative e skips the lookup, so c.get never receives a negative index.
            if (current >= 0) {
                s.b.a.a.a progressBar = progressView.c.get(current);
                // h is set before a(true), so a repeat click sees h true and does nothing.
                progressView.h = true;
                progressBar.a(true);
            }
        }
    }
}

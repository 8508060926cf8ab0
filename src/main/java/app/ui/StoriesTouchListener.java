/*
 * Implements press-and-hold pause for the stories screen. A press records the start time and
 * pauses both the progress view and the fragment's players, and the release resumes both. The
 * touch is reported as handled only on a release after a hold longer than the fragment's default
 * duration. A shorter tap returns false, so the view's normal touch handling, such as a click,
 * still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alvovan.adbanao.R;

import java.util.Objects;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoriesTouchListener implements View.OnTouchListener {
    public final StoryFragment fragment;

    public StoriesTouchListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StoryFragment fragment = this.fragment;
        int action = motionEvent.getAction();
        boolean handled = false;
        // Only down and up act here; every other action, including move and cancel, returns false
        // and changes nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                long currentTimeMillis = System.currentTimeMillis();
                StoriesProgressView progressView = (StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView);
                Objects.requireNonNull(progressView);
                progressView.resume();
                fragment.resumePlayers();
                // A press held longer than the limit consumes the touch
                if (fragment.getDefaultDuration() < currentTimeMillis - fragment.getStartTime()) {
                    handled = true;
                }
            }
        } else {
            fragment.setStartTime(System.currentTimeMillis());
            StoriesProgressView progressView = (StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView);
            Objects.requireNonNull(progressView);
            progressView.pause();
            fragment.pausePlayers();
        }
        return handled;
    }
}

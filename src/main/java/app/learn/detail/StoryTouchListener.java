/*
 * Pauses the story progress bar while a finger is down and resumes it on lift, storing the press
 * start time in the fragment's elapsedTime. How long the press lasted decides whether the lift is
 * consumed.
 */
package app.learn.detail;

import android.view.MotionEvent;
import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class StoryTouchListener implements View.OnTouchListener {
    public final LearnImageFragment fragment;

    public StoryTouchListener(LearnImageFragment learnImageFragment) {
        this.fragment = learnImageFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LearnImageFragment this$0 = this.fragment;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int action = motionEvent.getAction();
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener.
        if (action == MotionEvent.ACTION_DOWN) {
            this$0.elapsedTime = System.currentTimeMillis();
            ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).pause();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            // Actions other than down and up, such as moves, are left unhandled here.
            return false;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).resume();
            // A lift within holdDelay ms of the press returns false, leaving the event to the
            // view's own handling; a longer hold is consumed. With a holdDelay of 500, a 300 ms
            // tap returns false and a 700 ms hold returns true.
            if (this$0.holdDelay >= currentTimeMillis - this$0.elapsedTime) {
                return false;
            }
            return true;
        }
    }
}

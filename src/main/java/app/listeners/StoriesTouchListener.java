/*
 * Touch handler for a status story that pauses the story progress bar while a finger is down and
 * resumes it on release. The press start is kept in the fragment's progressTime field. On release
 * it is compared with storyDuration to decide whether the release is consumed. Other actions, such
 * as moves and cancels, return false and leave the bar as it is.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class StoriesTouchListener implements View.OnTouchListener {

    public final StatusImageFragment fragment;

    public StoriesTouchListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int action = motionEvent.getAction();
        // On down, records the press time and returns true so the rest of the gesture reaches
        // this listener.
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.progressTime = System.currentTimeMillis();
            StoriesProgressView storiesProgressView = (StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView);
            // This throws if the fragment's layout has no storiesProgressView.
            Intrinsics.checkNotNull(storiesProgressView);
            storiesProgressView.pause();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            return false;
        } else {
            // Example: with storyDuration 500, a press held from 1000 to 1700 ms gives 700, which
            // is more than 500, so the release is consumed; a 300 ms tap gives false.
            long currentTimeMillis = System.currentTimeMillis();
            StoriesProgressView storiesProgressView2 = (StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView);
            Intrinsics.checkNotNull(storiesProgressView2);
            storiesProgressView2.resume();
            // The release is consumed only when the press lasted longer than storyDuration
            if (fragment.storyDuration < currentTimeMillis - fragment.progressTime) {
                return true;
            }
            return false;
        }
    }
}

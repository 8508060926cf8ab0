package app.ui;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import u.v.c.k_2;

/**
 * Deferred task that acts on the fragment's stories progress view.
 */
public final class StoriesStartRunnable implements Runnable {
    public final StoryViewFragment fragment;
    public StoriesStartRunnable(StoryViewFragment fragment) { this.fragment = fragment; }
    @Override
    public final void run() {
        StoryViewFragment this$0 = this.fragment;
        int i = StoryViewFragment.INITIAL_INDEX;
        k_2.f(this$0, "this$0");
        // Skipped when the fragment has no context, which is the case while it is not attached.
        if (this$0.getContext() != null) {
            try {
                ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).c();
            } catch (Exception e) {
                // Any exception from the progress view is printed and swallowed so the posted task
                // cannot crash the app.
                e.printStackTrace();
            }
        }
    }
}

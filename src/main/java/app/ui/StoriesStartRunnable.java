/*
 * Deferred task that pauses the story fragment's progress view, acting only while the fragment
 * still has a context.
 */
package app.ui;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class StoriesStartRunnable implements Runnable {
    public final StoryFragment fragment;
    public StoriesStartRunnable(StoryFragment fragment) { this.fragment = fragment; }
    @Override
    public final void run() {
        StoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getContext() != null) {
            // Exceptions from pause, including one caused by a missing cached view, are printed
            // and swallowed so they do not leave run.
            try {
                ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

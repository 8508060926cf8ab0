package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class StoriesTouchClickListener implements View.OnClickListener {
    public final StoryFragment fragment;
    public StoriesTouchClickListener(StoryFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        StoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        StoriesProgressView view = ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView));
        // Acts only when the three flags are all false and current is not negative. current must
        // also be below the size of progressBars.
        if (!view.isSkipStart && !view.isReverseStart && !view.isComplete && view.current >= 0) {
            jp.shts.android.storiesprogressview.PausableProgressBar story = view.progressBars.get(view.current);
            // isReverseStart is set before calling the segment, so repeat taps fail the check above
            // until it is cleared.
            view.isReverseStart = true;
            story.finishProgress(false);
        }
    }
}

package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import u.v.c.k_2;

public final class StoriesTouchClickListener implements View.OnClickListener {
    public final StoryViewFragment fragment;
    public StoriesTouchClickListener(StoryViewFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        StoryViewFragment this$0 = this.fragment;
        int i = StoryViewFragment.INITIAL_INDEX;
        k_2.f(this$0, "this$0");
        StoriesProgressView view = ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView));
        // Acts only when h, n and g are all false and e is not negative. e must also be below the
        // size of c.
        if (!view.h && !view.n && !view.g && view.e >= 0) {
            s.b.a.a.a story = view.c.get(view.e);
            // n is set before calling the segment, so repeat taps fail the check above until n is
            // cleared.
            view.n = true;
            story.a(false);
        }
    }
}

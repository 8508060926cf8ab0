package app.ui;

import android.view.View;

import u.v.c.k_2;

/**
 * Forwards taps to the story fragment's handleActionClick and holds no state.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final StoryViewFragment fragment;
    public ActionClickListener(StoryViewFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        StoryViewFragment this$0 = this.fragment;
        int i = StoryViewFragment.INITIAL_INDEX;
        k_2.f(this$0, "this$0");
        this$0.handleActionClick();
    }
}

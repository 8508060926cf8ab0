package app.ui;

import android.app.Activity;
import android.view.View;

import u.v.c.k_2;

/**
 * Finishes the hosting activity on click.
 */
public final class ActivityCloseClickListener implements View.OnClickListener {

    public final StoryViewFragment fragment;

    public ActivityCloseClickListener(StoryViewFragment storyViewFragment) {
        this.fragment = storyViewFragment;
    }

    @Override
    public final void onClick(View view) {
        StoryViewFragment this$0 = this.fragment;
        int i = StoryViewFragment.DEFAULT_INDEX;
        k_2.f(this$0, "this$0");
        Activity activity = this$0.getActivity_2();
        // getActivity_2 is null once the fragment is detached, and the click then does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}

package app.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the hosting activity on click.
 */
public final class ActivityCloseClickListener implements View.OnClickListener {

    public final StoryFragment fragment;

    public ActivityCloseClickListener(StoryFragment storyViewFragment) {
        this.fragment = storyViewFragment;
    }

    @Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, and the click then does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}

/*
 * Passes a tap to StoryFragment.onNext; the listener holds no state beyond the fragment reference.
 */
package app.ui;

import android.view.View;

public final class StoriesNextClickListener implements View.OnClickListener {
    public final StoryFragment fragment;

    public StoriesNextClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        fragment.onNext();
    }
}

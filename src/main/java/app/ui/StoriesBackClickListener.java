package app.ui;

import android.view.View;

/**
 * Forwards each click to the story fragment's onBackClick.
 */
public final class StoriesBackClickListener implements View.OnClickListener {
    public final StoryViewFragment fragment;

    public StoriesBackClickListener(StoryViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StoryViewFragment fragment = this.fragment;
        fragment.onBackClick();
    }
}

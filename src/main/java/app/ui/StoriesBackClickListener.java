package app.ui;

import android.view.View;

/**
 * Forwards each click to the story fragment's onBackClick.
 */
public final class StoriesBackClickListener implements View.OnClickListener {
    public final StoryFragment fragment;

    public StoriesBackClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        fragment.onBackClick();
    }
}

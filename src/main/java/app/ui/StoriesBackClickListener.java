/*
 * Wires a back tap on StoryFragment straight to the reverse method of its StoriesProgressView,
 * without pausing or resuming the fragment's players.
 */
package app.ui;

import android.view.View;
import com.alvovan.adbanao.R;
import jp.shts.android.storiesprogressview.StoriesProgressView;

/**
 * Each click steps the story progress back one story.
 */
public final class StoriesBackClickListener implements View.OnClickListener {
    public final StoryFragment fragment;

    public StoriesBackClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StoryFragment fragment = this.fragment;
        ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).reverse();
    }
}

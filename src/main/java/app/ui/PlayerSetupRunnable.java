/*
 * Attaches the owner's story player to its PlayerView, restarts the stories progress bar at the
 * current story index and loads that story's template. All of this happens only while the fragment
 * still has a context.
 */
package app.ui;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.ui.PlayerView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class PlayerSetupRunnable implements Runnable {
    public PlayerSetupRunnable(StoryFragment owner) {
        this.owner = owner;
    }

    public final StoryFragment owner;
    @Override
    public final void run() {
        StoryFragment owner = this.owner;
        if (owner.getContext() != null) {
            int playerView = R.id.playerView;
            // The player view is checked for null and skipped if absent. The progress view below
            // has no such check and throws if it is missing.
            if ((PlayerView) owner._$_findCachedViewById(playerView) != null) {
                ((PlayerView) owner._$_findCachedViewById(playerView)).requestFocus();
                ((PlayerView) owner._$_findCachedViewById(playerView)).setPlayer(owner.getStoryPlayer());
            }
            // The progress bar is paused first, then started again from currentStoryIndex before
            // the template loads.
            int storiesProgressView = R.id.storiesProgressView;
            ((StoriesProgressView) owner._$_findCachedViewById(storiesProgressView)).pause();
            ((StoriesProgressView) owner._$_findCachedViewById(storiesProgressView)).startStories(owner.currentStoryIndex);
            owner.loadCurrentTemplate();
        }
    }


}

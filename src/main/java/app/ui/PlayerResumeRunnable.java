/*
 * When run, resumes story playback if the fragment still has a context. It reattaches the
 * fragment's story player to the player view, resumes the players and continues the story progress
 * bar.
 */
package app.ui;

import com.alvovan.adbanao.R;
import com.google.android.exoplayer2.ui.PlayerView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class PlayerResumeRunnable implements java.lang.Runnable {
    public final StoryFragment fragment;

    public PlayerResumeRunnable(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void run() {
        StoryFragment fragment = this.fragment;
        if (fragment.getContext() != null) {
            int playerViewId = R.id.playerView;
            // Focus and the player are set only when the player view is found; resumePlayers and
            // the progress view run either way.
            if ((PlayerView) fragment._$_findCachedViewById(playerViewId) != null) {
                ((PlayerView) fragment._$_findCachedViewById(playerViewId)).requestFocus();
                ((PlayerView) fragment._$_findCachedViewById(playerViewId)).setPlayer(fragment.getStoryPlayer());
            }
            fragment.resumePlayers();
            ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).resume();
        }
    }
}

/*
 * Handles a story action button in one of two modes fixed at construction. The paused mode halts
 * the progress bar and the players, then starts a permission-checked download. The other mode
 * either opens the remove-background dialog or consumes credits for a share.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class StoryClickListener implements View.OnClickListener {
    public final boolean paused;
    public final StoryFragment fragment;

    public StoryClickListener(boolean paused, StoryFragment fragment) {
        this.paused = paused;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (paused) {
            StoriesProgressView progressView = (StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView);
            Intrinsics.checkNotNull(progressView);
            progressView.pause();
            fragment.pausePlayers();
            fragment.downloadWithPermissionCheck();
        } else {
            // The remove-background dialog appears only when the story has a product image and the
            // arguments set auto_create_ads; every other case consumes credits for a share.
            if (fragment.hasProductImage()) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    if (arguments.getBoolean("auto_create_ads")) {
                        // The dialog receives a RefreshLambda for the fragment, and returning here
                        // skips consumeCreditsForShare.
                        fragment.showRemoveBgDialog(new RefreshLambda(fragment));
                        return;
                    }
                }
            }

            fragment.consumeCreditsForShare();
        }

    }
}

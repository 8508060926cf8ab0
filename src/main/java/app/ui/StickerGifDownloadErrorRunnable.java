/*
 * Shows a long "Error downloading gif file" toast for the story screen when it runs.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class StickerGifDownloadErrorRunnable implements Runnable {
    public final StoryFragment fragment;

    public StickerGifDownloadErrorRunnable(StoryFragment storyViewFragment) {
        this.fragment = storyViewFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // A detached fragment has no context, so the error is dropped silently rather than calling
        // requireContext, which would throw.
        if (context == null) {
            return;
        }
        Toast.makeText(context, "Error downloading gif file", Toast.LENGTH_LONG).show();
    }
}

/*
 * Shows a long toast saying the gif download failed, using the story fragment's context. When the
 * fragment has no context, nothing is shown.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class GifDownloadErrorRunnable implements Runnable {
    public final StoryFragment fragment;

    @Override
    public final void run() {
        Fragment storyFragment =
                this.fragment;

        Intrinsics.checkNotNullParameter(storyFragment, "this$0");
        Context context = storyFragment.getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, "Error downloading gif file", Toast.LENGTH_LONG).show();
    }

    public GifDownloadErrorRunnable(StoryFragment fragment) {
        this.fragment = fragment;
    }
}

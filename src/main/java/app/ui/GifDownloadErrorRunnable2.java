package app.ui;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import u.v.c.k_2;

/**
 * Shows a long toast when a gif download fails; the context is read only when this runs.
 */
public final class GifDownloadErrorRunnable2 implements Runnable {
    public final StoryViewFragment fragment;

    public GifDownloadErrorRunnable2(StoryViewFragment storyViewFragment) {
        this.fragment = storyViewFragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        k_2.f(fragment, "this$0");
        Toast.makeText(fragment.getContext(), "Error downloading gif file", 1).show();
    }
}

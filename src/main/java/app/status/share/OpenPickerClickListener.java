/*
 * Handles a click by resetting the fragment's playback UI, then posting a PickPictureRunnable for
 * the same fragment to the main thread with a 100 ms delay.
 */
package app.status.share;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPickerClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.resetPlaybackUi();
        // Because the runnable is posted rather than run directly, the chooser always launches
        // after this click handler has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new PickPictureRunnable(fragment), 100L);
    }

    public OpenPickerClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * A runnable that shows a short toast confirming a video download. It reads the fragment's
 * activity only when it runs, so the toast uses whatever activity the fragment is attached to at
 * that moment.
 */
package app.cartoon.player;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadToastRunnable implements Runnable {

     public DownloadToastRunnable(CartoonPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public final CartoonPlayerFragment fragment;

    @Override
    public final void run() {
        Fragment currentFragment = fragment;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        Intrinsics.checkNotNullParameter(currentFragment, "this$0");
        Toast.makeText(currentFragment.getActivity(), "Video downloaded successfully", Toast.LENGTH_SHORT).show();
    }

}

/*
 * Opens a system chooser titled "Select Picture" around an explicit Intent for StatusActivity. The
 * fragment starts it with request code 0, so the result comes back to that fragment's
 * onActivityResult.
 */
package app.status.share;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.status.StatusActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PickPictureRunnable implements Runnable {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startActivityForResult(Intent.createChooser(new Intent(fragment.getContext(), StatusActivity.class), "Select Picture"), 0);
    }

    public PickPictureRunnable(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}

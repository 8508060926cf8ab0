/*
 * Opens a chooser around an explicit intent for StatusActivity, with request code 0. Because the
 * call is made on the StatusImageFragment, the reply comes back to that fragment's
 * onActivityResult.
 */
package app.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alvovan.adbanao.status.StatusActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChoosePictureRunnable implements Runnable {

    public final StatusImageFragment fragment;

    public ChoosePictureRunnable(StatusImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivityForResult(Intent.createChooser(new Intent(this$0.getContext(), StatusActivity.class), "Select Picture"), 0);
    }
}

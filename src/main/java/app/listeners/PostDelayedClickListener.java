/*
 * On click, posts a ChoosePictureRunnable for the host fragment to the main thread's queue, to run
 * after 100 ms.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PostDelayedClickListener implements View.OnClickListener {
    public final StatusImageFragment host;

    public PostDelayedClickListener(StatusImageFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // A new Handler is made on each click, so several quick clicks queue several runs.
        Intrinsics.checkNotNullParameter(host, "this$0");
        (new Handler(Looper.getMainLooper())).postDelayed(new ChoosePictureRunnable(host), 100L);
    }
}

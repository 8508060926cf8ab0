/*
 * Background loop that advances a ProgressDialogFragment's shared progress field on a timer. After
 * each step it posts a ProgressUpdater to the fragment's handler, which redraws on that handler's
 * thread, and then sleeps. It blocks the thread it runs on, so it must not run on the main thread.
 */
package app.ui.dialog;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressLoopTask implements Runnable {
    public final ProgressDialogFragment fragment;

    public ProgressLoopTask(ProgressDialogFragment progressDialogFragment) {
        this.fragment = progressDialogFragment;
    }

    @Override
    public final void run() {
        ProgressDialogFragment progressDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(progressDialogFragment, "this$0");
        while (true) {
            int current = progressDialogFragment.progress;
            if (current < 100 && progressDialogFragment.animating) {
                // This loop never raises progress past 98. It returns once something else sets
                // progress to 100 or more, or animating is cleared.
                if (current <= 97 && progressDialogFragment.animating) {
                    // Each step adds one percent, so starting from 0 the loop reaches 98 after 98
                    // steps.
                    int next = current + 1;
                    progressDialogFragment.progress = next;
                    Handler handler = progressDialogFragment.handler;
                    if (handler != null) {
                        handler.post(new ProgressUpdater(progressDialogFragment));
                    }
                    try {
                        // The pause depends on the new value: steps up to 85 wait 900 ms and later
                        // ones wait 2400 ms. Going from 0 to 85 takes about 76.5 s, and from 86 to
                        // 98 about 31.2 s.
                        Thread.sleep(progressDialogFragment.progress > 85 ? 2400 : 900);
                    } catch (InterruptedException e) {
                        // An interrupt is printed and ignored, so interrupting the thread does not
                        // end the loop; clearing animating does.
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Once progress is held at 98, the loop only rechecks every 900 ms.
                        Thread.sleep(900);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return;
            }
        }
    }
}

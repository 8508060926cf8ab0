/*
 * Runnable that refreshes the new home fragment. It catches any Exception from the refresh and
 * prints its stack trace instead of letting it propagate.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SafeRefreshRunnable implements Runnable {

    public final NewHomeFragment newHomeFragment;

    public SafeRefreshRunnable(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public final void run() {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        // Errors that are not Exceptions, such as OutOfMemoryError, are not caught here.
        try {
            newHomeFragment.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

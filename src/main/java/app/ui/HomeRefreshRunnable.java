/*
 * Deferred task that asks the home fragment to refresh its auth token; any exception from that
 * call is printed and swallowed, so it does not propagate out of run.
 */
package app.ui;

import com.alvovan.adbanao.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeRefreshRunnable implements Runnable {
    public final HomeFragment fragment;
    public HomeRefreshRunnable(HomeFragment fragment) { this.fragment = fragment; }
    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            fragment.refreshAuthToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.ui;

/**
 * Loads the fragment once the network is back; an already requested load (apiRequested) skips it.
 */
public final class DeferredStartRunnable implements java.lang.Runnable {
    public final CategoryFragment fragment;

    public DeferredStartRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void run() {
        CategoryFragment fragment = this.fragment;
        // Exceptions from the load are printed, not rethrown.
        try {
            if (!fragment.apiRequested) {
                fragment.checkNetworkAndLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.ui;

/**
 * Starts the fragment once; an already set isStarted skips it.
 */
public final class DeferredStartRunnable implements java.lang.Runnable {
    public final CategoryFragment fragment;

    public DeferredStartRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void run() {
        CategoryFragment fragment = this.fragment;
        // Exceptions from start are printed, not rethrown.
        try {
            if (!fragment.isStarted) {
                fragment.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

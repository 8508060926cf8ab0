package app.ui.adapter;

/**
 * Wraps a single call on the drawable so it can be posted to a Handler.
 */
public final class LottieDrawableStartRunnable implements Runnable {
    public final o.b.a.i drawable;

    @Override
    public final void run() {
        drawable.l();
    }

    public LottieDrawableStartRunnable(o.b.a.i drawable) {
        this.drawable = drawable;
    }
}

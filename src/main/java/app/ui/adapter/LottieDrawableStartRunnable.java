/*
 * Runnable that starts playback of the LottieDrawable it holds. Posting it to a main-looper
 * Handler keeps playAnimation on the main thread.
 */
package app.ui.adapter;

public final class LottieDrawableStartRunnable implements Runnable {
    public final com.airbnb.lottie.LottieDrawable drawable;

    @Override
    public final void run() {
        drawable.playAnimation();
    }

    public LottieDrawableStartRunnable(com.airbnb.lottie.LottieDrawable drawable) {
        this.drawable = drawable;
    }
}

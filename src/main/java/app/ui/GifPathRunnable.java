/*
 * When run, passes the stored path to the fragment's finishWithResult, with the fixed type "gif".
 */
package app.ui;

public final class GifPathRunnable implements java.lang.Runnable {
    public final GraphicsSelectFragment fragment;
    public final String path;

    public GifPathRunnable(GraphicsSelectFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @java.lang.Override
    public final void run() {
        GraphicsSelectFragment fragment = this.fragment;
        String path = this.path;
        fragment.finishWithResult(path, "gif");
    }
}

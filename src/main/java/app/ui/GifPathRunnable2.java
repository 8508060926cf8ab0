/*
 * When run, finishes the owning GraphicsSelectFragment with the stored path tagged "gif";
 * ImagePathRunnable does the same with "image".
 */
package app.ui;

public final class GifPathRunnable2 implements Runnable {
    public final GraphicsSelectFragment owner;
    public final String path;

    public GifPathRunnable2(GraphicsSelectFragment owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        owner.finishWithResult(path, "gif");
    }
}

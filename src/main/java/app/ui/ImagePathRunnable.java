/*
 * When run, finishes the owning GraphicsSelectFragment with the stored path tagged "image",
 * mirroring the "gif" tag that GifPathRunnable2 uses.
 */
package app.ui;

public final class ImagePathRunnable implements Runnable {
    public final GraphicsSelectFragment owner;
    public final String path;

    public ImagePathRunnable(GraphicsSelectFragment owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        owner.finishWithResult(path, "image");
    }
}

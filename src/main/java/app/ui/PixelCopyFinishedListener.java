/*
 * Receives the outcome of a PixelCopy capture of a story. On success it merges the two bitmaps and
 * hands the composite to the fragment for sharing or crediting, together with the bundle and
 * action it was built with.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.PixelCopy;

public final class PixelCopyFinishedListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap topBitmap;
    public final Bitmap baseBitmap;
    public final StoryFragment fragment;
    public final Bundle bundle;
    public final String action;

    public PixelCopyFinishedListener(Bitmap bitmap, Bitmap bitmap2, StoryFragment storyViewFragment, Bundle bundle, String str) {
        this.topBitmap = bitmap;
        this.baseBitmap = bitmap2;
        this.fragment = storyViewFragment;
        this.bundle = bundle;
        this.action = str;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        if (i != PixelCopy.SUCCESS) {
            // Nothing is shared; the story paused for the capture plays on.
            new PlayerResumeRunnable(fragment).run();
            return;
        }
        // Draw the top bitmap over the base bitmap and share the result
        Bitmap overlay = Bitmap.createBitmap(topBitmap.getWidth(), topBitmap.getHeight(), topBitmap.getConfig());
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(baseBitmap, new Matrix(), null);
        canvas.drawBitmap(topBitmap, new Matrix(), null);
        fragment.shareOrCreditStory(overlay, bundle, action);
    }
}

/*
 * Scales the image at a path into a saved copy through ImageUtils, deletes the source file, and
 * passes the new path to EditActivity.
 */
package app.listeners;

import app.util.ImageUtils;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePathResolveRunnable implements Runnable {
    public final String path;
    public final EditActivity activity;

    public ImagePathResolveRunnable(String path, EditActivity activity) {
        this.path = path;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageUtils imageUtils = new ImageUtils();
        // Must run before the delete below, because it is given the source path.
        String displayPath = imageUtils.scaleAndSaveImage(path, activity);
        (new File(path)).delete();
        Intrinsics.checkNotNullExpressionValue(displayPath, "displayPath");
        activity.onImagePathResolved(displayPath);
    }
}

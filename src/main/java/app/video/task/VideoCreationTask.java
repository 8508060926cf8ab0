/*
 * Starts the GIF-sticker overlay for a generated file. When the file and its path are non-null,
 * run passes to VideoGeneratorUtil.overlayGifStickers the stored activity, views, text, position,
 * bitmap size and dialog, plus a callback adapter. All fields are set in the constructor and read
 * once in run. When the file or its path is null, run returns without touching the callback, so
 * the caller hears nothing.
 */
package app.video.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

public final class VideoCreationTask implements Runnable {

    @Override
    public final void run() {
        File file = this.file;
        Activity activity = this.activity;
        View loaderView = this.loaderView;
        FrameLayout frameLayout = this.frameLayout;
        float positionX = this.positionX;
        float positionY = this.positionY;
        String text = this.text;
        Bitmap bitmap = this.bitmap;
        ProgressDialog2 progressDialog = this.progressDialog;
        OutputFileGenerator.ShareProgressCallback callback = this.callback;
        if (file != null) {
            String path = file.getPath();
            if (path != null) {
                    VideoGeneratorUtil instance = VideoGeneratorUtil.INSTANCE;
                    // Bitmap height is passed before width, matching the argument order of
                    // overlayGifStickers. The bitmap must be non-null here.
                    int bitmapHeight = bitmap.getHeight();
                    int bitmapWidth = bitmap.getWidth();
                    // The result is routed to the process callback's onComplete through
                    // CallbackAdapter, not directly.
                    CallbackAdapter onReady = new CallbackAdapter(callback);

                    // positionX and positionY are passed exactly as stored, and this task itself
                    // never calls the process callback.
                    instance.overlayGifStickers(activity, loaderView, frameLayout, positionX, positionY, text, path, bitmapHeight, bitmapWidth, progressDialog, true, onReady, 0);
            }
        }

    }

    /**
     * The loader parameter is kept in loaderView. No argument is checked here, so a null only
     * surfaces when run uses it.
     */
    public VideoCreationTask(File file, Activity activity, View loader, FrameLayout frameLayout, float positionX, float positionY, String text, Bitmap bitmap, ProgressDialog2 progressDialog, OutputFileGenerator.ShareProgressCallback callback) {
        this.file = file;
        this.activity = activity;
        this.loaderView = loader;
        this.frameLayout = frameLayout;
        this.positionX = positionX;
        this.positionY = positionY;
        this.text = text;
        this.bitmap = bitmap;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }
    public final File file;
    public final Activity activity;
    public final View loaderView;

    public final FrameLayout frameLayout;
    public final float positionX;
    public final float positionY;
    public final String text;
    public final Bitmap bitmap;
    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;
}

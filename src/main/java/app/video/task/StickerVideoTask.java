package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

/**
 * Wraps VideoGenerator.createVideo so it can be posted as a Runnable; every argument is captured
 * at construction and passed through unchanged.
 */
public final class StickerVideoTask implements Runnable {
    public final Activity activity;
    public final OutputFileGenerator.ShareProgressCallback callback;
    public final String caption;
    public final float height;
    public final View loaderView;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    public final FrameLayout textLayout;
    public final float width;

    /**
     * f and f2 are stored as width and height, and str as caption.
     */
    public StickerVideoTask(Activity activity, FrameLayout frameLayout, float f, float f2, View view, String str, File file, ProgressDialog2 progressDialog2, OutputFileGenerator.ShareProgressCallback processCallback) {
        this.activity = activity;
        this.textLayout = frameLayout;
        this.width = f;
        this.height = f2;
        this.loaderView = view;
        this.caption = str;
        this.outputFile = file;
        this.progressDialog = progressDialog2;
        this.callback = processCallback;
    }

    public final void run() {
        VideoGeneratorUtil.exportVideo(this.activity, this.textLayout, this.width, this.height, this.loaderView, this.caption, this.outputFile, this.progressDialog, this.callback);
    }
}

/*
 * Runnable holding the nine arguments of VideoGeneratorUtil.exportVideo: the activity, layer
 * layout, width, height, loader view, caption, output file, progress dialog and share callback. It
 * makes that single call when run.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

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
     * The values are stored as given.
     */
    public StickerVideoTask(Activity activity, FrameLayout frameLayout, float width, float height, View view, String caption, File file, ProgressDialog2 progressDialog, OutputFileGenerator.ShareProgressCallback processCallback) {
        this.activity = activity;
        this.textLayout = frameLayout;
        this.width = width;
        this.height = height;
        this.loaderView = view;
        this.caption = caption;
        this.outputFile = file;
        this.progressDialog = progressDialog;
        this.callback = processCallback;
    }

    public final void run() {
        // The call happens on the thread that runs this task, not on the one that built it, and
        // the fields are final, so the arguments are fixed at construction.
        VideoGeneratorUtil.exportVideo(this.activity, this.textLayout, this.width, this.height, this.loaderView, this.caption, this.outputFile, this.progressDialog, this.callback);
    }
}

/*
 * Runs one video export with a fixed set of UI values. run checks that the sticker layout, loader
 * view, output file, progress dialog and callback are non-null, and passes them with the activity,
 * position and text to VideoGeneratorUtil.exportVideo. The arguments are set at construction, so a
 * run that is posted or delayed still uses the same layout, position and output file. The call is
 * the same as in StickerRenderTask and StickerRenderRetryTask.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class StickerRenderAltTask implements Runnable {
    public final Activity activity;
    public final FrameLayout txt_stkr_rel;
    /**
     * posX and posY are float copies made at construction; later changes to the caller's values do
     * not affect this task.
     */
    public final float posX;
    public final float posY;
    public final View loaderView;
    public final String text;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final FrameLayout txtStkrRel = this.txt_stkr_rel;
        final float posX = this.posX;
        final float posY = this.posY;
        final View loaderView = this.loaderView;
        final String text = this.text;
        final File outputFile = this.outputFile;
        final ProgressDialog2 progressDialog = this.progressDialog;
        final OutputFileGenerator.ShareProgressCallback callback = this.callback;
        // activity and text are not checked and may reach exportVideo as null; the five checked
        // references throw here before the export starts.
        Intrinsics.checkNotNullParameter(txtStkrRel, "$txt_stkr_rel");
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        VideoGeneratorUtil.exportVideo(activity, txtStkrRel, posX, posY, loaderView, text, outputFile, progressDialog, callback);
    }

    /**
     * Stores references only: the views, dialog and callback are the caller's objects, so their
     * state at run time is what exportVideo sees.
     */
    public StickerRenderAltTask(final Activity activity, final FrameLayout txt_stkr_rel, final float posX, final float posY, final View loaderView, final String text, final File outputFile, final ProgressDialog2 progressDialog, final OutputFileGenerator.ShareProgressCallback callback) {
        this.activity = activity;
        this.txt_stkr_rel = txt_stkr_rel;
        this.posX = posX;
        this.posY = posY;
        this.loaderView = loaderView;
        this.text = text;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }
}

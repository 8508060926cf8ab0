/*
 * Starts an ffmpeg job that draws an image over a video and hands the result to a PdfSaveCallback.
 * run names an output mp4 from the clock and places it in the activity's external files directory,
 * or else in its internal files directory. It then overlays inputImageFile at the top-left corner
 * of the video held in audioFile. The sticker layout, position, loader view, text, progress dialog
 * and share callback are not used here; they are passed with the output file into the
 * PdfSaveCallback given to FFmpegRunner.execute.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayImageTask implements Runnable {
    public final Activity activity;
    public final File audioFile;
    public final File inputImageFile;
    public final FrameLayout txt_stkr_rel;
    /**
     * posX and posY are copied at construction and only forwarded to PdfSaveCallback, so later
     * changes to the caller's values do not reach this task.
     */
    public final float posX;
    public final float posY;
    public final View loaderView;
    public final String text;
    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final File audioFile = this.audioFile;
        final File inputImageFile = this.inputImageFile;
        final FrameLayout txtStkrRel = this.txt_stkr_rel;
        final float posX = this.posX;
        final float posY = this.posY;
        final View loaderView = this.loaderView;
        final String text = this.text;
        final ProgressDialog2 progressDialog = this.progressDialog;
        final OutputFileGenerator.ShareProgressCallback callback = this.callback;
        // activity and text are not checked; the other five captured references throw here if they
        // are null, before any path is built.
        Intrinsics.checkNotNullParameter(inputImageFile, "$inputImageFile");
        Intrinsics.checkNotNullParameter(txtStkrRel, "$txt_stkr_rel");
        Intrinsics.checkNotNullParameter(loaderView, "$loaderView");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // last six digits of the current time
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Keeps the last six digits of the clock; for example, a value ending in 123456 gives
        // "123456".
        String output = timestamp.substring(timestamp.length() - 6);
        Intrinsics.checkNotNullExpressionValue(output, "this as java.lang.String).substring(startIndex)");
        output = output + "_V_adbanao.mp4";

        StringBuilder pathBuilder = new StringBuilder();
        String externalDirPath = null;
        // activity is tested for null before the directory lookup. getExternalFilesDir can itself
        // return null when shared storage is not available; the internal files directory is used then.
        if (activity != null) {
            File externalFilesDir = activity.getExternalFilesDir((String) null);
            if (externalFilesDir != null) {
                externalDirPath = externalFilesDir.getPath();
            } else {
                externalDirPath = activity.getFilesDir().getPath();
            }
        }

        // Joins the directory, a slash and the name; for example, directory D and a clock ending
        // in 123456 give D/123456 followed by the fixed suffix.
        String videoPath = pathBuilder.append(externalDirPath).append('/').append(output).toString();
        File outputFile = new File(videoPath);
        StringBuilder command = new StringBuilder();
        command.append("ffmpeg -i ");
        // audioFile is checked only now, after the output path is chosen, so a null value throws
        // before ffmpeg starts.
        Intrinsics.checkNotNull(audioFile);
        // overlay=0:0 places the second input, the image, with its top-left corner at the origin
        // of the first input's frames; because a filter changes the frames, the video is
        // re-encoded, with -crf 23 as its quality setting.
        command.append(audioFile.getPath())
                .append(" -i ")
                .append(inputImageFile.getPath())
                .append(" -filter_complex overlay=0:0 -crf 23 ")
                .append(outputFile.getPath());
        // The callback gets the same outputFile the command writes to, plus every UI value this
        // task captured.
        PdfSaveCallback saveCallback = new PdfSaveCallback(activity, txtStkrRel, posX, posY, loaderView, text, outputFile, progressDialog, callback);
        FFmpegRunner.execute(command.toString(), 0L, saveCallback);
    }

    public OverlayImageTask(final Activity activity, final File audioFile, final File inputImageFile, final FrameLayout txt_stkr_rel, final float posX, final float posY, final View loaderView, final String text, final ProgressDialog2 progressDialog, final OutputFileGenerator.ShareProgressCallback callback) {
        this.activity = activity;
        this.audioFile = audioFile;
        this.inputImageFile = inputImageFile;
        this.txt_stkr_rel = txt_stkr_rel;
        this.posX = posX;
        this.posY = posY;
        this.loaderView = loaderView;
        this.text = text;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }
}

/*
 * Burns an image onto a video with FFmpeg. It builds an output path in the app's external files
 * directory and assembles a command that scales the image and overlays it at the top-left corner
 * of the video. It then hands the command to FFmpegRunner. The result goes to an
 * ImageProcessCallback that receives the activity, both inputs, the output file, the progress
 * dialog and the onVideoGenerated callback.
 */
package app.listeners;

import app.video.task.FFmpegRunner;
import app.ui.dialog.ProgressDialog2;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class ImageOverVideoRunnable implements Runnable {
    public final EditActivity activity;
    public final File baseVideoFile;
    public final File inputImageFile;
    /**
     * Holds width and then height as strings, read from indexes 0 and 1.
     */
    public final List dimensionList;
    public final ProgressDialog2 progressDialog;
    public final kotlin.jvm.functions.Function1 onVideoGenerated;

    public ImageOverVideoRunnable(EditActivity editActivity, File baseVideoFile, File inputImageFile, List dimensionList, ProgressDialog2 progressDialog, kotlin.jvm.functions.Function1 onVideoGenerated) {
        this.activity = editActivity;
        this.baseVideoFile = baseVideoFile;
        this.inputImageFile = inputImageFile;
        this.dimensionList = dimensionList;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(inputImageFile, "$inputImageFile");
        Intrinsics.checkNotNullParameter(dimensionList, "$dimentionArray");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        // The name uses the last six digits of the current time in milliseconds plus a fixed
        // suffix. For example, 1234567890123 gives 890123 followed by the suffix.
        String fileName = String.valueOf(System.currentTimeMillis()).substring(String.valueOf(System.currentTimeMillis()).length() - 6) + "_V_adbanao.mp4";
        File externalFilesDir = activity.getExternalFilesDir(null);
        File file = new File(new StringBuilder().append(externalFilesDir != null ? externalFilesDir.getPath() : null).append('/').append(fileName).toString());
        StringBuilder m = new StringBuilder();
        m.append("ffmpeg -i ");
        // The base video must be set; a null file throws before the command is built.
        Intrinsics.checkNotNull((Object) baseVideoFile);
        // In the filter, [1:v] is the second input (the image) and [0:v] is the first (the video).
        // Width "720" and height "1280" give scale=720:1280.
        m.append(baseVideoFile.getPath()).append(" -i ").append(inputImageFile.getPath()).append(" -filter_complex [1:v]scale=");
        // Scales the image to the given size, overlays it on the video and encodes the result with x264
        FFmpegRunner.execute(m.append((String) dimensionList.get(0)).append(':').append((String) dimensionList.get(1))
                .append("[ovrl];[0:v][ovrl]overlay=0:0 -c:v libx264 -crf 18 ").append((Object) file.getPath())
                .toString(), 0L, new ImageProcessCallback(activity, baseVideoFile, inputImageFile, file, progressDialog, onVideoGenerated));
    }
}

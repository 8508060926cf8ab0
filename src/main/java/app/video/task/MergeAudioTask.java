/*
 * Builds and starts an ffmpeg job that combines two media files into a new mp4 in the app's
 * external files directory. run names the output from the clock and builds a command that takes
 * the video stream from audioFile and the audio stream from videoFile. It passes that command to
 * FFmpegRunner.execute with an ActivityDownloadCallback built from the activity, videoFile,
 * callback, output file and context. Unlike LoopAudioTask, it measures nothing and neither loops
 * nor trims a stream.
 */
package app.video.task;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MergeAudioTask implements Runnable {
    public final Context context;
    public final File audioFile;
    public final File videoFile;
    public final Activity activity;
    public final Function1 onFileGeneratedCallback;

    @Override
    public final void run() {
        final Context context = this.context;
        final File audioFile = this.audioFile;
        final File videoFile = this.videoFile;
        final Activity activity = this.activity;
        final Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(audioFile, "$file");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        // last six digits of the current time
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Uses the same six-digit naming: a clock value ending in 123456 gives "123456" followed
        // by the fixed suffix.
        String output = timestamp.substring(timestamp.length() - 6);
        Intrinsics.checkNotNullExpressionValue(output, "this as java.lang.String).substring(startIndex)");
        output = output + "_V_adbanao.mp4";
        File externalFilesDir = context.getExternalFilesDir((String) null);
        String videoPath = (externalFilesDir != null ? externalFilesDir.getPath() : null) + '/' + output;
        File outputFile = new File(videoPath);
        // audioFile is the first input, so -map 0:v below takes its video stream; swapping the two
        // inputs would swap what each map selects.
        String newCmd = "ffmpeg -i " + audioFile.getPath() + " -i ";
        // videoFile is checked only here, after the output path and the first half of the command
        // already exist.
        Intrinsics.checkNotNull(videoFile);
        // -c:v copy keeps the video unencoded, and the command has no -shortest or -stream_loop
        // flag.
        newCmd = newCmd + videoFile.getPath() + " -map 0:v -map 1:a -c:v copy " + outputFile.getPath();
        // The callback gets both videoFile and the new outputFile, so it can reach the second
        // input as well as the result.
        FFmpegRunner.execute(newCmd, 0L, new ActivityDownloadCallback(activity, videoFile, onFileGeneratedCallback, outputFile, context));
    }

    public MergeAudioTask(final Context context, final File audioFile, final File videoFile, final Activity activity, final Function1 onFileGeneratedCallback) {
        this.context = context;
        this.audioFile = audioFile;
        this.videoFile = videoFile;
        this.activity = activity;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }
}

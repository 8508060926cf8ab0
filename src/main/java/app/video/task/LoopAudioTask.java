/*
 * Builds and starts an ffmpeg job that puts the audio of one file under the video of another. run
 * names a new output file in the app's external files directory, measures the audio with
 * MediaPlayer and the video through MediaMetadataRetriever, and then picks a command that loops
 * the audio when it is not longer than the video. The command goes to FFmpegRunner.execute
 * together with an ActivityFileCallback built from the activity, callback, output file, progress
 * dialog and context.
 */
package app.video.task;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoopAudioTask implements Runnable {
    public final Context context;
    public final File audioFile;
    public final File videoFile;
    public final Activity activity;
    public final Function1 onFileGeneratedCallback;
    public final DialogFragment progressDialog;

    @Override
    public final void run() {
        final Context context = this.context;
        final File audioFile = this.audioFile;
        final File videoFile = this.videoFile;
        final Activity activity = this.activity;
        final Function1 onFileGeneratedCallback = this.onFileGeneratedCallback;
        final DialogFragment progressDialog = this.progressDialog;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(videoFile, "$file");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        // last six digits of the current time
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Keeps only the last six digits; for example, a millisecond count ending in 123456 gives
        // "123456", so the names cycle once every million milliseconds.
        String output = timestamp.substring(timestamp.length() - 6);
        Intrinsics.checkNotNullExpressionValue(output, "this as java.lang.String).substring(startIndex)");
        output = output + "_V_adbanao.mp4";
        // Passing null asks for the root of the app-specific external files directory rather than
        // a typed subfolder.
        File externalFilesDir = context.getExternalFilesDir((String) null);
        String videoPath = (externalFilesDir != null ? externalFilesDir.getPath() : null) + '/' + output;
        File outputFile = new File(videoPath);
        // audioFile is checked only here, after the output path is built, so a null audio file
        // throws before any media is opened.
        Intrinsics.checkNotNull(audioFile);
        Log.e("VideoGenerator", "here is output file " + outputFile.getPath() + " \n audio " + audioFile.length() + " \n file " + videoFile.length());
        String audioFilePath = audioFile.getPath();
        Intrinsics.checkNotNullExpressionValue(audioFilePath, "audioFile.path");
        Intrinsics.checkNotNullParameter(audioFilePath, "audioFilePath");
        MediaPlayer mediaPlayer = new MediaPlayer();

        Long audioDuration;
        try {
            // A file that cannot be set or prepared gives a duration of 0 ms, and 0 is never
            // greater than the video duration, so the looping command is chosen.
            try {
                mediaPlayer.setDataSource(audioFilePath);
                mediaPlayer.prepare();
                audioDuration = (long) mediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
                audioDuration = 0L;
            }
        } finally {
            // The finally block frees the native player on every path, including when
            // setDataSource or prepare throws.
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        videoPath = videoFile.getPath();
        Intrinsics.checkNotNullExpressionValue(videoPath, "file.path");
        Intrinsics.checkNotNullParameter(videoPath, "videoFilePath");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // An exception from setDataSource here is not caught, so run then ends without starting
        // ffmpeg.
        retriever.setDataSource(videoPath);
        String durationText = retriever.extractMetadata(9);
        // A missing metadata value becomes 0, which selects the looping command unless the audio
        // duration is greater than 0.
        long videoDurationMs = durationText != null ? Long.parseLong(durationText) : 0L;
        try {
            retriever.release();
        } catch (java.io.IOException ignored) {
            // A failed release only leaks the retriever; the duration is already read.
        }

        Long videoDuration;
        videoDuration = videoDurationMs;
        Log.e("VideoGenerator", "here is output file " + videoDuration + " " + audioDuration);
        String newCmd;
        if (audioDuration != null && videoDuration != null) {
            // loop the audio when it is not longer than the video
            if (audioDuration <= videoDuration) {
                // -stream_loop -1 repeats the second input without end, -map 0:v -map 1:a take the
                // video of the first input and the audio of the second, -c:v copy keeps the video
                // unencoded, and -shortest stops at the end of the video; for example, 10000 ms of
                // audio under 30000 ms of video plays three times.
                newCmd = "ffmpeg -i " + videoFile.getPath() + " -stream_loop -1 -i " + audioFile.getPath() + " -map 0:v -map 1:a -c:v copy -shortest " + outputFile.getPath();
            } else {
                // Audio longer than the video is used once and cut by -shortest; for example,
                // 45000 ms of audio under 30000 ms of video gives about 30000 ms of output.
                newCmd = "ffmpeg -i " + videoFile.getPath() + " -i " + audioFile.getPath() + " -map 0:v -map 1:a -c:v copy -shortest " + outputFile.getPath();
            }
        } else {
            // Uses the same looping command as the shorter-audio case.
            newCmd = "ffmpeg -i " + videoFile.getPath() + " -stream_loop -1 -i " + audioFile.getPath() + " -map 0:v -map 1:a -c:v copy -shortest " + outputFile.getPath();
        }

        // ActivityFileCallback receives the same outputFile object that the command writes to,
        // together with the progress dialog and the caller's callback.
        FFmpegRunner.execute(newCmd, 0L, new ActivityFileCallback(activity, onFileGeneratedCallback, outputFile, progressDialog, context));
    }

    public LoopAudioTask(final Context context, final File audioFile, final File videoFile, final Activity activity, final Function1 onFileGeneratedCallback, final DialogFragment progressDialog) {
        this.context = context;
        this.audioFile = audioFile;
        this.videoFile = videoFile;
        this.activity = activity;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
        this.progressDialog = progressDialog;
    }
}

/*
 * Builds an ffmpeg command that loops the still image as the first input and lays the second
 * input, the video, over it, scaled to videoWidth by videoHeight and placed at posX, posY. run
 * first asks MediaMetadataRetriever whether the video has audio, and the two commands differ only
 * in how audio is mapped. The command goes to FFmpegRunner.execute together with a
 * VideoGeneratorUtil.ImageVideoCallback built from the remaining fields. Nothing happens when
 * videoFile is null.
 */
package app.video.task;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

public final class FfmpegCommandTask implements Runnable {
    public final File videoFile;
    public final File imageFile;
    /**
     * The element values of these holders are read only when run executes, so changes made before
     * then still take effect.
     */
    public final kotlin.jvm.internal.Ref.IntRef videoWidth;
    public final kotlin.jvm.internal.Ref.IntRef videoHeight;
    public final kotlin.jvm.internal.Ref.IntRef posX;
    public final kotlin.jvm.internal.Ref.IntRef posY;
    public final File outputFile;
    public final Activity activity;
    public final FrameLayout textLayout;
    public final float width;
    public final float height;
    public final View loaderView;
    public final String caption;
    public final ProgressDialog2 progressDialog;
    public final OutputFileGenerator.ShareProgressCallback callback;

    public FfmpegCommandTask(File file, File imageFile, kotlin.jvm.internal.Ref.IntRef videoWidth, kotlin.jvm.internal.Ref.IntRef videoHeight, kotlin.jvm.internal.Ref.IntRef posX, kotlin.jvm.internal.Ref.IntRef posY, File outputFile, Activity activity, FrameLayout frameLayout, float width, float height, View view, String caption, ProgressDialog2 progressDialog, OutputFileGenerator.ShareProgressCallback processCallback) {
        this.videoFile = file;
        this.imageFile = imageFile;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.posX = posX;
        this.posY = posY;
        this.outputFile = outputFile;
        this.activity = activity;
        this.textLayout = frameLayout;
        this.width = width;
        this.height = height;
        this.loaderView = view;
        this.caption = caption;
        this.progressDialog = progressDialog;
        this.callback = processCallback;
    }

    public final void run() {
        File videoFile = this.videoFile;
        if (videoFile != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String hasAudio;
            try {
                retriever.setDataSource(videoFile.getPath());
                hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            } finally {
                // release sits in finally so the retriever is freed even when setDataSource
                // throws, and an exception from release is swallowed so it cannot replace the
                // first one.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            String command;
            // Copy the video's audio stream only when it has one
            if (hasAudio != null && "yes".equals(hasAudio)) {
                StringBuilder builder = new StringBuilder("ffmpeg -loop 1 -i ");
                builder.append(this.imageFile).append(" -i ").append(videoFile).append(" -filter_complex [1]scale=");
                // Example: 720 by 1280 placed at 0, 100 gives
                // [1]scale=720:1280[inner];[0][inner]overlay=0:100:shortest=1[out]. shortest=1
                // ends the output with the shorter input, and because the image loops forever that
                // is the video. -map 1:a takes input 1's audio, -c:a copy keeps it without
                // re-encoding, and -y overwrites an existing output file.
                command = builder.append(this.videoWidth.element).append(':').append(this.videoHeight.element).append("[inner];[0][inner]overlay=").append(this.posX.element)
                        .append(':').append(this.posY.element).append(":shortest=1[out] -map [out] -map 1:a -c:a copy -y -crf 18 ")
                        .append((Object) this.outputFile.getPath()).toString();
            } else {
                StringBuilder builder = new StringBuilder("ffmpeg -loop 1 -i ");
                builder.append(this.imageFile).append(" -i ").append(videoFile).append(" -filter_complex [1]scale=");
                // Only [out] is mapped here, so the output has no audio track.
                command = builder.append(this.videoWidth.element).append(':').append(this.videoHeight.element).append("[inner];[0][inner]overlay=").append(this.posX.element)
                        .append(':').append(this.posY.element).append(":shortest=1[out] -map [out] -crf 18 ")
                        .append((Object) this.outputFile.getPath()).toString();
            }
            // VideoGeneratorUtil.ImageVideoCallback receives the layer, sizes, loader, caption, output
            // file, dialog and callback, and renders the stickers over the finished video.
            FFmpegRunner.execute(command, 0L, new VideoGeneratorUtil.ImageVideoCallback(this.activity, this.textLayout, this.width, this.height, this.loaderView, this.caption, this.outputFile, this.progressDialog, this.callback));
        }
    }
}

/*
 * Builds and runs an FFmpeg command that lays a video over a still image for EditActivity. It
 * first reads the video's has-audio metadata. The shared isBackgroundVideo flag then picks one of
 * two command shapes. Both place the scaled video at the shared posX/posY offsets. The command
 * goes to FFmpegRunner along with a DownloadProgressListener that holds the output file, the
 * progress dialog and onVideoGenerated. Any exception while probing, building or starting is
 * printed and shown as a try-again toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.Toast;

import app.ui.dialog.ProgressDialog2;
import app.video.task.FFmpegRunner;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView;
import com.adbanao.R;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class VideoOverImageRunnable implements Runnable {
    public final File videoFile;
    public final EditActivity activity;
    public final BooleanRef isBackgroundVideo;
    public final File inputImageFile;
    /**
     * Size and offsets are IntRef boxes shared with the caller, so their values are read when run
     * executes, not when the runnable is built.
     */
    public final IntRef videoWidth;
    public final IntRef videoHeight;
    public final Bitmap bitmap;
    public final IntRef posX;
    public final IntRef posY;
    public final File outputFile;
    public final ObjectRef videoStickerView;
    public final ProgressDialog2 progressDialog;
    public final Function1 onVideoGenerated;

    public VideoOverImageRunnable(File videoFile, EditActivity editActivity, BooleanRef isBackgroundVideo, File inputImageFile, IntRef videoWidth,
                            IntRef videoHeight, Bitmap bitmap, IntRef posX, IntRef posY, File outputFile,
                            ObjectRef videoStickerView, ProgressDialog2 progressDialog, Function1 onVideoGenerated) {
        this.videoFile = videoFile;
        this.activity = editActivity;
        this.isBackgroundVideo = isBackgroundVideo;
        this.inputImageFile = inputImageFile;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.bitmap = bitmap;
        this.posX = posX;
        this.posY = posY;
        this.outputFile = outputFile;
        this.videoStickerView = videoStickerView;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        String cmdImage;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(isBackgroundVideo, "$isBackgroundVideo");
        Intrinsics.checkNotNullParameter(inputImageFile, "$inputImageFile");
        Intrinsics.checkNotNullParameter(videoWidth, "$videoWidth");
        Intrinsics.checkNotNullParameter(videoHeight, "$videoHeight");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(posX, "$posX");
        Intrinsics.checkNotNullParameter(posY, "$posY");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Intrinsics.checkNotNullParameter(videoStickerView, "$videoStickerView");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        // A null videoFile skips everything: no command runs and no toast is shown.
        if (videoFile != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                String audioAvailable;
                try {
                retriever.setDataSource(videoFile.getPath());
                // HAS_AUDIO reports "yes" for a file with an audio track and null otherwise.
                audioAvailable = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                } finally {
                    // release in finally frees the retriever even when setDataSource throws; that
                    // exception then reaches the outer catch.
                    retriever.release();
                }
                if (isBackgroundVideo.element) {
                    // Background mode uses three inputs: [0] the image, [1] the video, [2] the
                    // image again. The video is scaled to fit videoWidth x videoHeight without
                    // distortion and padded, centred, with black to exactly that size. For
                    // example, a 1000x500 video in a 500x500 box becomes 500x250 with 125 black
                    // rows above and below. It is then overlaid on input 0 at posX:posY, and input
                    // 2, scaled to the bitmap's size, goes on top at 0:0.
                    StringBuilder append = new StringBuilder().append("ffmpeg -i ").append((Object) inputImageFile.getPath()).append("  -i ").append((Object) videoFile.getPath()).append(" -i ");
                    // The audio fragment, which also carries -y, is appended only when the probe
                    // returned "yes"; it copies input 1's audio without re-encoding.
                    cmdImage = append.append((Object) inputImageFile.getPath()).append(" -filter_complex [1]scale=").append(videoWidth.element).append(':').append(videoHeight.element).append(":force_original_aspect_ratio=decrease,pad=").append(videoWidth.element).append(':').append(videoHeight.element).append(":-1:-1:color=black[o1];[2]scale=").append(bitmap.getWidth()).append(':').append(bitmap.getHeight()).append("[o2];[0][o1]overlay=").append(posX.element).append(':').append(posY.element).append("[v1];[v1][o2]overlay=0:0:[out] -map [out] ").append(audioAvailable == null || !Intrinsics.areEqual(audioAvailable, "yes") ? "" : "-map 1:a -c:a copy -y").append(" -crf 23  ").append((Object) outputFile.getPath()).toString();
                } else {
                    // Sticker mode loops the image as a still first input. The second input is the
                    // sticker's drawableId after it passes through StringsKt.replace.
                    StringBuilder append2 = new StringBuilder().append("ffmpeg -loop 1 -i ").append((Object) inputImageFile.getPath()).append(" -i ");
                    String drawableId = ((VideoStickerView) videoStickerView.element).getDrawableId();
                    Intrinsics.checkNotNullExpressionValue(drawableId, "videoStickerView.drawableId");
                    cmdImage = append2.append(kotlin.text.StringsKt.replace(drawableId, " ", "%2F", false)).append(" -filter_complex [1]scale=").append(videoWidth.element).append(':').append(videoHeight.element).append(":force_original_aspect_ratio=decrease,pad=").append(videoWidth.element).append(':').append(videoHeight.element).append(":-1:-1:color=black@0.0[inner];[0][inner]overlay=").append(posX.element).append(':').append(posY.element).append(":shortest=1[out] -map [out] ").append(audioAvailable == null || !Intrinsics.areEqual(audioAvailable, "yes") ? "" : "-map 1:a -c:a copy -y").append(" -crf 23 ").append((Object) outputFile.getPath()).toString();
                }
                // DownloadProgressListener is the callback handed to FFmpegRunner; this method
                // does no more work after execute returns.
                DownloadProgressListener selectBackgroundCallback = new DownloadProgressListener(activity, outputFile, progressDialog, onVideoGenerated);
                FFmpegRunner.execute(cmdImage, 0L, selectBackgroundCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // Failures in probing, building or starting the command all end here with a long
                // toast.
                Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show();
            }
        }
    }
}

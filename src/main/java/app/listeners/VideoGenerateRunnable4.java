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
import u.v.b.l_2;
import u.v.c.k_2;
import u.v.c.u_2;
import u.v.c.w_2;
import u.v.c.y_2;

/**
 * Builds an ffmpeg command that places a video over an image, writes it to outputFile and reports
 * through DownloadProgressListener.
 */
public final class VideoGenerateRunnable4 implements Runnable {
    public final File videoFile;
    public final EditActivity activity;
    public final u_2 isBackgroundVideo;
    public final File inputImageFile;
    public final w_2 videoWidth;
    public final w_2 videoHeight;
    public final Bitmap bitmap;
    public final w_2 posX;
    public final w_2 posY;
    public final File outputFile;
    public final y_2 videoStickerView;
    public final ProgressDialog2 progressDialog;
    public final l_2 onVideoGenerated;

    public VideoGenerateRunnable4(File file, EditActivity editActivity, u_2 booleanRef, File file2, w_2 intRef,
                            w_2 intRef2, Bitmap bitmap2, w_2 intRef3, w_2 intRef4, File file3,
                            y_2 objectRef, ProgressDialog2 progressDialog2, l_2 function1) {
        this.videoFile = file;
        this.activity = editActivity;
        this.isBackgroundVideo = booleanRef;
        this.inputImageFile = file2;
        this.videoWidth = intRef;
        this.videoHeight = intRef2;
        this.bitmap = bitmap2;
        this.posX = intRef3;
        this.posY = intRef4;
        this.outputFile = file3;
        this.videoStickerView = objectRef;
        this.progressDialog = progressDialog2;
        this.onVideoGenerated = function1;
    }

    @Override
    public final void run() {
        String cmdImage;
        File file = this.videoFile;
        EditActivity this$0 = this.activity;
        u_2 $isBackgroundVideo = this.isBackgroundVideo;
        File inputImageFile2 = this.inputImageFile;
        w_2 $videoWidth = this.videoWidth;
        w_2 $videoHeight = this.videoHeight;
        Bitmap slideShowImage = this.bitmap;
        w_2 $posX = this.posX;
        w_2 $posY = this.posY;
        File outputFile2 = this.outputFile;
        y_2 videoStickerView2 = this.videoStickerView;
        ProgressDialog2 $progressDialog = this.progressDialog;
        l_2 $onVideoGenerated = this.onVideoGenerated;
        k_2.f(this$0, "this$0");
        k_2.f($isBackgroundVideo, "$isBackgroundVideo");
        k_2.f(inputImageFile2, "$inputImageFile");
        k_2.f($videoWidth, "$videoWidth");
        k_2.f($videoHeight, "$videoHeight");
        k_2.f(slideShowImage, "$bitmap");
        k_2.f($posX, "$posX");
        k_2.f($posY, "$posY");
        k_2.f(outputFile2, "$outputFile");
        k_2.f(videoStickerView2, "$videoStickerView");
        k_2.f($progressDialog, "$progressDialog");
        k_2.f($onVideoGenerated, "$onVideoGenerated");
        // A null video file does nothing: no command runs, no toast appears, and the progress
        // dialog is left as it is.
        if (file != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getPath());
                // Audio is mapped only when this metadata value is exactly "yes". Null or any
                // other value drops the -map 1:a option. -y is part of that option, so it is
                // absent without audio.
                String audioAvailable = retriever.extractMetadata(16);
                retriever.release();
                // Background mode uses three inputs: the image, the video, then the image again.
                // The video is scaled to fit inside videoWidth by videoHeight keeping its aspect
                // ratio, then centred on black. For example, 1280x720 into 640:640 becomes 640x360
                // padded to 640x640.
                if ($isBackgroundVideo.a) {
                    StringBuilder append = new StringBuilder().append("ffmpeg -i ").append((Object) inputImageFile2.getPath()).append("  -i ").append((Object) file.getPath()).append(" -i ");
                    // The scaled video overlays at posX:posY. The second copy of the image, scaled
                    // to the bitmap's size, then overlays at 0:0.
                    cmdImage = append.append((Object) inputImageFile2.getPath()).append(" -filter_complex [1]scale=").append($videoWidth.a).append(':').append($videoHeight.a).append(":force_original_aspect_ratio=decrease,pad=").append($videoWidth.a).append(':').append($videoHeight.a).append(":-1:-1:color=black[o1];[2]scale=").append(slideShowImage.getWidth()).append(':').append(slideShowImage.getHeight()).append("[o2];[v][o1]overlay=").append($posX.a).append(':').append($posY.a).append("[v1];[v1][o2]overlay=0:0:[out] -map [out] ").append(audioAvailable == null || !k_2.a(audioAvailable, "yes") ? "" : "-map 1:a -c:a copy -y").append(" -crf 23  ").append((Object) outputFile2.getPath()).toString();
                } else {
                    // Sticker mode loops the image as a still first input. The second input is the
                    // sticker's drawableId after it passes through u.b0.a.C.
                    StringBuilder append2 = new StringBuilder().append("ffmpeg -loop 1 -i ").append((Object) inputImageFile2.getPath()).append(" -i ");
                    String drawableId = ((VideoStickerView) videoStickerView2.a).getDrawableId();
                    k_2.e(drawableId, "videoStickerView.drawableId");
                    cmdImage = append2.append(u.b0.a.C(drawableId, " ", "%2F", false, 4)).append(" -filter_complex [1]scale=").append($videoWidth.a).append(':').append($videoHeight.a).append(":force_original_aspect_ratio=decrease,pad=").append($videoWidth.a).append(':').append($videoHeight.a).append(":-1:-1:color=black@0.0[inner];[0][inner]overlay=").append($posX.a).append(':').append($posY.a).append(":shortest=1[out] -map [out] ").append(audioAvailable == null || !k_2.a(audioAvailable, "yes") ? "" : "-map 1:a -c:a copy -y").append(" -crf 23 ").append((Object) outputFile2.getPath()).toString();
                }
                DownloadProgressListener selectBackgroundCallback = new DownloadProgressListener(this$0, outputFile2, $progressDialog, $onVideoGenerated);
                // 0L is passed as given. The callback gets the output file, the dialog and the
                // completion function.
                FFmpegRunner.execute(cmdImage, 0L, selectBackgroundCallback);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this$0, R.string.try_again, Toast.LENGTH_LONG).show();
            }
        }
    }
}

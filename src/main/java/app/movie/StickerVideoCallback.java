/*
 * Handles the end of a GLMovieRecorder recording by combining a sticker image and the recorded
 * video with ffmpeg. On success, the values held by a SlideShowStickerListener are used: the
 * bitmap, the EditActivity, the sticker view, the background flag, the progress dialog and the
 * completion function. The bitmap is saved as a PNG and the sticker view's bounds are scaled to
 * the bitmap's size. One of two ffmpeg commands is then built and passed to FFmpegRunner with an
 * EditProgressListener. On failure a toast is shown. In both cases a stored audio-record exception
 * is reported afterwards, unless the PNG write failed.
 */
package app.movie;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.Toast;

import app.listeners.EditProgressListener;
import app.listeners.SlideShowStickerListener;
import app.listeners.VideoErrorRunnable3;
import app.ui.dialog.ProgressDialog2;
import app.video.task.FFmpegRunner;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;
import com.hw.photomovie.record.GLMovieRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Recorder callback. When onRecordFinish reports success, it writes the listener's bitmap to the cache as a PNG
 * and runs an ffmpeg command that places the sticker over sourceVideo. On failure it only shows a
 * toast.
 */
public class StickerVideoCallback implements GLMovieRecorder.OnRecordListener {
    /**
     * Supplies the activity used for the failure toast and the audio-error toast.
     */
    public final MoviePresenter parent;
    /**
     * Must be a SlideShowStickerListener at runtime, because onRecordFinish casts it to read the
     * values it holds.
     */
    public final SlideShowStickerView.StickerCallback stickerState;
    /**
     * The recorded video, used as an ffmpeg input.
     */
    public final File sourceVideo;
    /**
     * Read after the result is handled, to report its audioRecordException.
     */
    public final GLMovieRecorder recorder;
   public StickerVideoCallback(MoviePresenter parent, SlideShowStickerView.StickerCallback stickerState, File sourceVideo, GLMovieRecorder recorder)
    {
        this.parent=parent;
        this.stickerState=stickerState;
        this.sourceVideo=sourceVideo;
        this.recorder=recorder;

    }

    @Override
    public void onRecordFinish(boolean success) {
        try {
            if(success){
                String videoPath = sourceVideo.getAbsolutePath();
                SlideShowStickerListener listener = (SlideShowStickerListener) stickerState;
                Bitmap bitmap = listener.bitmap;
                EditActivity activity = listener.editActivity;
                ObjectRef videoStickerView = listener.countRef;
                BooleanRef isBackgroundVideo = listener.ref;
                ProgressDialog2 progressDialog = listener.progressDialog;
                Function1 onVideoGenerated = listener.onGenerated;
                int code = EditActivity.DEFAULT_CODE;
                // Each check throws if a held value is null, and the catch at the end rethrows
                // that unchanged.
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(videoStickerView, "$videoStickerView");
                Intrinsics.checkNotNullParameter(isBackgroundVideo, "$isBackgroundVideo");
                Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
                Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
                // The millisecond timestamp gives each run its own PNG name, so an earlier sticker
                // image in the cache is not overwritten.
                String imageName = new StringBuilder().append("trans_").append(System.currentTimeMillis()).append(".png").toString();
                String cachePath = activity.getCacheDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(cachePath, "cacheDir.absolutePath");
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                Intrinsics.checkNotNullParameter(imageName, "imageName");
                Intrinsics.checkNotNullParameter(cachePath, "path");
                File imageFile = new File(cachePath + '/' + imageName);
                File cacheDir = new File(cachePath);
                // The directory is created before the stream opens, because FileOutputStream fails
                // when the parent folder is missing.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // An IOException here is printed, the ffmpeg step is skipped and its error toast shown.
                try {
                    FileOutputStream stream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new VideoErrorRunnable3(progressDialog, activity));
                    return;
                }
                // getComponentInfo(true) is called once for each value; width, height, x and y all
                // come from the sticker view held in videoStickerView.
                int boundsWidth = ((SlideShowStickerView) videoStickerView.element).getComponentInfo(true).width;
                // Maps canvas coordinates to the poster's pixels (the output is the poster's size;
                // the aspect ratio may be "1:1" as well as "1080:1080"). For example, poster width
                // 720, canvas width 1080 and bounds width 300 give 720 * 300 / 1080 = 200. Position
                // x and y use the same ratios.
                int stickerWidth = kotlin.math.MathKt.roundToInt(bitmap.getWidth() * boundsWidth / activity.canvasWidth);
                int boundsHeight = ((SlideShowStickerView) videoStickerView.element).getComponentInfo(true).height;
                int stickerHeight = kotlin.math.MathKt.roundToInt(bitmap.getHeight() * boundsHeight / activity.canvasHeight);
                int stickerX = kotlin.math.MathKt.roundToInt(((SlideShowStickerView) videoStickerView.element).getComponentInfo(true).x
                        * bitmap.getWidth() / activity.canvasWidth);
                int stickerY = kotlin.math.MathKt.roundToInt(((SlideShowStickerView) videoStickerView.element).getComponentInfo(true).y
                        * bitmap.getHeight() / activity.canvasHeight);
                // ffmpeg needs even values
                if (stickerX % 2 != 0) {
                    stickerX++;
                }
                if (stickerY % 2 != 0) {
                    stickerY++;
                }
                if (stickerWidth % 2 != 0) {
                    stickerWidth++;
                }
                if (stickerHeight % 2 != 0) {
                    stickerHeight++;
                }
                // The metadata read here is stored as hasAudio. Only the exact string "yes" adds
                // the audio mapping; a null or any other value produces output with only the
                // mapped video stream.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                String hasAudio = retriever.extractMetadata(16);
                retriever.release();
                // Keeps the last six digits of the current millisecond time, so a time ending in
                // 987654 gives "987654_V_posterkit.mp4".
                String outputName = String.valueOf(System.currentTimeMillis()).substring(String.valueOf(System.currentTimeMillis()).length() - 6) + "_V_posterkit.mp4";
                File externalFilesDir;
                File outputFile = new File(new StringBuilder().append((externalFilesDir = activity.getExternalFilesDir(null)) != null ? externalFilesDir.getPath() : null).append('/').append(outputName).toString());
                String command;
                // Background mode uses three inputs: the PNG, the video and the PNG again. The
                // video [1] is scaled to fit inside stickerWidth x stickerHeight while keeping its
                // aspect ratio, padded with black to that exact size and laid on the first PNG at
                // stickerX:stickerY. The third input, scaled to the bitmap's size, is then laid
                // over the whole frame at 0:0. When audio is present, "-map 1:a -c:a copy" copies
                // the video's audio without re-encoding it.
                if (isBackgroundVideo.element) {
                    StringBuilder builder = new StringBuilder("ffmpeg -i ").append(imageFile.getPath()).append("  -i ");
                    Intrinsics.checkNotNullExpressionValue(videoPath, "videoPath");
                    command = builder.append(kotlin.text.StringsKt.replace(videoPath, " ", "%2F", false)).append(" -i ")
                            .append(imageFile.getPath()).append(" -filter_complex [1]scale=").append(stickerWidth).append(':')
                            .append(stickerHeight).append(":force_original_aspect_ratio=decrease,pad=").append(stickerWidth)
                            .append(':').append(stickerHeight).append(":-1:-1:color=black[o1];[2]scale=")
                            .append(bitmap.getWidth()).append(':').append(bitmap.getHeight())
                            .append("[o2];[0][o1]overlay=").append(stickerX).append(':').append(stickerY)
                            .append("[v1];[v1][o2]overlay=0:0:[out] -map [out] ")
                            .append(hasAudio != null && Intrinsics.areEqual(hasAudio, "yes") ? "-map 1:a -c:a copy -y" : "")
                            .append(" -crf 28 ").append(outputFile.getPath()).toString();
                } else {
                    // Otherwise the PNG is looped as an endless still image. The video is scaled
                    // to exactly stickerWidth x stickerHeight, without keeping its aspect ratio,
                    // and overlaid at stickerX:stickerY. shortest=1 ends the output when the video
                    // ends, since the looped image never does.
                    StringBuilder builder = new StringBuilder("ffmpeg -loop 1 -i ").append(imageFile.getPath())
                            .append(" -i ");
                    Intrinsics.checkNotNullExpressionValue(videoPath, "videoPath");
                    command = builder.append(kotlin.text.StringsKt.replace(videoPath, " ", "%2F", false))
                            .append(" -filter_complex [1]scale=").append(stickerWidth).append(':').append(stickerHeight)
                            .append("[inner];[0][inner]overlay=").append(stickerX).append(':').append(stickerY)
                            .append(":shortest=1[out] -map [out] ")
                            .append(hasAudio != null && Intrinsics.areEqual(hasAudio, "yes") ? "-map 1:a -c:a copy -y" : "")
                            .append(" -crf 28 ").append(outputFile.getPath()).toString();
                }
                // outputFile, progressDialog and onVideoGenerated go to the EditProgressListener,
                // so the finished file is handled there rather than in this method.
                FFmpegRunner.execute(command, 0L,
                        new EditProgressListener(activity, outputFile, progressDialog, onVideoGenerated));

            }else {
                // A failed recording skips all file work; this toast uses the parent's view
                // activity, not the EditActivity held by the listener.
                Toast.makeText(parent.view.getActivity().getApplicationContext(), "record error!", Toast.LENGTH_LONG).show();
            }
            // Runs after either branch, but not when the PNG write failed, because that path
            // returns early.
            if (recorder.audioRecordException != null) {
                Toast.makeText(parent.view.getActivity().getApplicationContext(), "record audio failed:" + recorder.audioRecordException.toString(), Toast.LENGTH_LONG).show();
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves onRecordFinish as it is, without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Progress is ignored; only the finish callback does any work.
     */
    @Override
    public void onRecordProgress(int percent, int percentForIndex) {

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}

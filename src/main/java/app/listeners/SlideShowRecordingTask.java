/*
 * Runnable that records the slide-show sticker's photo movie to a video file. It pauses the
 * sticker's MoviePresenter editor and sets up a GLMovieRecorder sized to the presenter's GL view.
 * It then builds a movie from the presenter's photo source and transition type and attaches the
 * activity's music, if any, as the music track. StickerVideoCallback receives the outcome, along
 * with the presenter, the output file, the recorder and a SlideShowStickerListener. That listener
 * holds the captured bitmap, view ref, background flag, progress dialog and result function.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.TextureView;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;

import java.io.File;

import app.movie.MoviePresenter;
import app.movie.StickerVideoCallback;
import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.record.GLMovieRecorder;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

public final class SlideShowRecordingTask implements Runnable {

    /**
     * The ref is read only when run starts, so the caller can fill element after building the
     * task.
     */
    public final Ref.ObjectRef videoStickerView;
    public final EditActivity activity;
    public final Bitmap bitmap;

    /**
     * Passed unchanged to SlideShowStickerListener; this class never reads it.
     */
    public final Ref.BooleanRef isBackgroundVideo;

    public final ProgressDialog2 progressDialog;

    /**
     * Handed on to SlideShowStickerListener; run never calls it directly.
     */
    public final Function1 onVideoGenerated;
    public SlideShowRecordingTask(Ref.ObjectRef videoStickerView, EditActivity activity, Bitmap bitmap, Ref.BooleanRef isBackgroundVideo, ProgressDialog2 progressDialog, Function1 onVideoGenerated) {
        this.videoStickerView = videoStickerView;
        this.activity = activity;
        this.bitmap = bitmap;
        this.isBackgroundVideo = isBackgroundVideo;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(videoStickerView, "$videoStickerView");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(isBackgroundVideo, "$isBackgroundVideo");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        // The ref must already hold a SlideShowStickerView. A null element fails at
        // movieController.
        SlideShowStickerView slideShowStickerView = (SlideShowStickerView) videoStickerView.element;

        // The music URI is read once, when the task runs, so a later change on the activity does
        // not affect this recording.
        String musicUri = activity.musicUri;
        SlideShowStickerListener listener = new SlideShowStickerListener(bitmap, activity, videoStickerView, isBackgroundVideo, progressDialog, onVideoGenerated);
        MoviePresenter presenter = slideShowStickerView.movieController;
        // The editor is paused before the recorder is created and configured.
        presenter.movieEditor.pause();
        GLMovieRecorder recorder = new GLMovieRecorder(presenter.view.getActivity());
        // The presenter supplies the output file, and its absolute path is logged, given to
        // configOutput, and passed with the file to the callback.
        File file = presenter.createOutputFile();
        TextureView glView = presenter.view.getGLView();
        // For example, 1080 x 1920 = 2,073,600, which is above 1,500,000, so the bitrate is
        // 8,000,000. 720 x 1280 = 921,600, so it gets 4,000,000.
        int width = glView.getWidth();
        // larger outputs get the higher bitrate
        int bitrate = glView.getHeight() * width > 1500000 ? 8000000 : 4000000;
        Log.d("audio_url", AppUtils.newBuilderWithString("VideoFilePath :").append(file.getAbsolutePath()).toString());
        recorder.configOutput(glView.getWidth(), glView.getHeight(), bitrate, 30, 1, file.getAbsolutePath());
        // The recorded movie comes from PhotoMovieFactory using the presenter's photo source and
        // transition type.
        PhotoMovie movie = PhotoMovieFactory.generatePhotoMovie(presenter.movie.photoSource, presenter.transitionType);
        // The new renderer is built from the presenter's renderer and then given the generated
        // movie.
        GLSurfaceMovieRenderer renderer = new GLSurfaceMovieRenderer(presenter.renderer);
        renderer.setPhotoMovie(movie);
        // With no music chosen, recorder.musicPath is left unset. Remote and local URIs are passed on
        // unchanged.
        if (musicUri != null) {
            musicUri.contains("http");
            Log.d("audio_url", "aduio_url is :" + musicUri);
            recorder.musicPath = musicUri;
        }
        // The renderer and music are assigned before recorder.startRecord is called.
        recorder.movieRenderer = renderer;
        // The same presenter, listener, file and recorder used above go to the callback, which
        // ties the result to this output.
        recorder.startRecord(new StickerVideoCallback(presenter, listener, file, recorder));
    }
}

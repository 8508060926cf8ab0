/*
 * Runnable that re-times a video to a Lottie animation. It reads the frame rate of the drawable's
 * composition and passes it to VideoGeneratorUtil.changeVideoSpeed, together with the input and
 * output files, the progress dialog and the completion callback.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import app.ui.dialog.ProgressDialog2;
import app.video.task.VideoGeneratorUtil;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import java.io.File;

public final class VideoGenerationTask implements Runnable {
    public final EditActivity activity;
    /**
     * A shared holder read at run time rather than at construction, so the drawable may be set
     * after the task is created. Its element must be a LottieDrawable with a loaded composition.
     */
    public final Ref.ObjectRef lottieDrawable;
    public final File input;
    public final File videoFile;
    public final ProgressDialog2 progressDialog;
    public final Function2 onFileGeneratedCallback;

    public VideoGenerationTask(
            EditActivity activity,
            Ref.ObjectRef lottieDrawable,
            File input,
            File videoFile,
            ProgressDialog2 progressDialog,
            Function2 onFileGeneratedCallback
    ) {
        this.activity = activity;
        this.lottieDrawable = lottieDrawable;
        this.input = input;
        this.videoFile = videoFile;
        this.progressDialog = progressDialog;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }

    @Override
    public final void run() {
        // The frame rate is cast down to an int, e.g. 29.97 becomes 29. The activity fills both of
        // the first two arguments.
        VideoGeneratorUtil.INSTANCE.changeVideoSpeed(
                activity,
                activity,
                (int) ((com.airbnb.lottie.LottieDrawable) lottieDrawable.element).getComposition().getFrameRate(),
                input,
                videoFile,
                progressDialog,
                onFileGeneratedCallback
        );
    }
}

/*
 * Starts, on the activity's own coroutine scope, the coroutine that builds a video for the edit
 * screen from an input file and a Lottie drawable reference. The constructor captures everything
 * that coroutine needs. run checks each captured value for null, then launches
 * EndFrameVideoCoroutine with the progress dialog and the onFileGenerated callback.
 */
package app.listeners;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class EditActivityLaunchRunnable implements Runnable {
    public final EditActivity activity;
    /**
     * Kotlin ObjectRef holder, so the drawable it wraps can be read or replaced by any code
     * sharing the same reference.
     */
    public final ObjectRef lottieDrawable;
    public final File inputFile;
    public final ProgressDialog2 progressDialog;
    public final Function2 onFileGenerated;

    public EditActivityLaunchRunnable(
        EditActivity activity,
        ObjectRef lottieDrawable,
        File inputFile,
        ProgressDialog2 progressDialog,
        Function2 onFileGenerated
    ) {
        this.activity = activity;
        this.lottieDrawable = lottieDrawable;
        this.inputFile = inputFile;
        this.progressDialog = progressDialog;
        this.onFileGenerated = onFileGenerated;
    }

    @Override
    public final void run() {
        EditActivity activity = this.activity;
        ObjectRef lottieDrawable = this.lottieDrawable;
        File inputFile = this.inputFile;
        ProgressDialog2 progressDialog = this.progressDialog;
        Function2 onFileGenerated = this.onFileGenerated;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(lottieDrawable, "$lottieDrawable");
        Intrinsics.checkNotNullParameter(inputFile, "$input");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onFileGenerated, "$onFileGeneratedCallback");
        // Uses an empty context and the default start, so the coroutine is scheduled at once on
        // the scope's dispatcher and runs as a child of activity.coroutineScope.
        kotlinx.coroutines.BuildersKt.launch(activity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new EndFrameVideoCoroutine(activity, lottieDrawable, inputFile, progressDialog, onFileGenerated).run(continuation));
    }
}

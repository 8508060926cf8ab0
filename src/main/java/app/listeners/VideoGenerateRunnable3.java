/*
 * Defers one video generation call. When run, it checks that all four captured values are
 * non-null, then passes them to EditActivity.generateVideo with false as the fourth argument. The
 * same file, progress dialog and completion function captured at construction are reused on every
 * run.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoGenerateRunnable3 implements Runnable {

    public final EditActivity activity;
    public final File outputFile;
    public final ProgressDialog2 progressDialog;
    /**
     * Completion function handed unchanged to generateVideo as its last argument.
     */
    public final Function1 onVideoGenerated;

    public VideoGenerateRunnable3(EditActivity activity, File outputFile, ProgressDialog2 progressDialog, Function1 onVideoGenerated) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.onVideoGenerated = onVideoGenerated;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputFile, "$outputFile");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(onVideoGenerated, "$onVideoGenerated");
        EditActivity.generateVideo(activity, outputFile, progressDialog, false, onVideoGenerated);
    }
}

/*
 * Click handler in a RemoveBackgroundDialog. It shows a non-cancellable "Processing image"
 * progress dialog and then runs an ImageProcessingTask on the IO dispatcher, passing it both
 * dialogs.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessImageClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialog dialog;

    public ProcessImageClickListener(RemoveBackgroundDialog removeBackgroundDialog) {
        this.dialog = removeBackgroundDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveBackgroundDialog removeBackgroundDialog = this.dialog;
        Intrinsics.checkNotNullParameter(removeBackgroundDialog, "this$0");
        ProgressDialog2 progressDialog2 = new ProgressDialog2();
        // Being non-cancellable, the progress dialog cannot be closed by back press or outside tap
        // while the work runs. Its title reaches it through the arguments bundle.
        progressDialog2.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        progressDialog2.setArguments(bundle);
        progressDialog2.show(removeBackgroundDialog.getChildFragmentManager(), "CustomProgressDialog");
        RemoveBackgroundDialog removeBackgroundDialog2 = this.dialog;
        // The scope is created here and kept nowhere, so nothing in this listener cancels the job.
        // The task receives the same progress dialog that was just shown.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageProcessingTask(removeBackgroundDialog2, progressDialog2, null));
    }
}

/*
 * Turns a finished task whose result is a Uri into a call of the callback: the Uri as a string on
 * success, or null on failure or cancellation.
 */
package app.util;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UploadCompleteListener implements OnCompleteListener {
    public final Function1 onSampleUploadedCallback;

    @Override
    public final void onComplete(Task task) {
        Function1 onSampleUploadedCallback = this.onSampleUploadedCallback;
        int i = BrandKitDialog.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(onSampleUploadedCallback, "$onSampleUploadedCallback");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Object result = task.getResult();
            // A successful task with a null result throws NullPointerException here and the
            // callback is not invoked. A result that is not a Uri throws ClassCastException.
            Intrinsics.checkNotNull(result);
            onSampleUploadedCallback.invoke(((Uri) result).toString());
        } else {
            onSampleUploadedCallback.invoke(null);
        }
    }

    public UploadCompleteListener(Function1 onSampleUploadedCallback) {
        this.onSampleUploadedCallback = onSampleUploadedCallback;
    }
}

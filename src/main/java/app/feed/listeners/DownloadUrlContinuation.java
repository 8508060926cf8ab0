/*
 * Chains a Firebase Storage upload to a download-URL lookup. After a successful upload it returns
 * the reference's getDownloadUrl task, so the chained task completes with the stored file's Uri.
 */
package app.feed.listeners;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;
import android.net.Uri;
import com.google.firebase.storage.StorageReference;

import java.util.Objects;

public final class DownloadUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    public final StorageReference storageReference;

    public DownloadUrlContinuation(StorageReference storageReference) {
        this.storageReference = storageReference;
    }

    @Override
    public final Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        // Rethrowing the upload's own exception makes the chained task fail with that error, so
        // later listeners see the upload failure and not a URL lookup failure.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            throw exception;
        }
        return storageReference.getDownloadUrl();
    }
}

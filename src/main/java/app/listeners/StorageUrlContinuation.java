/*
 * Continuation for a Firebase Storage upload that turns a finished upload into a lookup of the
 * stored file's download URL, so the chained task yields a Uri.
 */
package app.listeners;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;
import android.net.Uri;

import java.util.Objects;

public final class StorageUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    public final com.google.firebase.storage.StorageReference finalStorageReference;

    public StorageUrlContinuation(com.google.firebase.storage.StorageReference finalStorageReference) {
        this.finalStorageReference = finalStorageReference;
    }

    @Override
    public final Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        // A failed upload fails the chain with its own exception.
        if (!task.isSuccessful()) {
            // If a failed task reports no exception, requireNonNull throws a NullPointerException
            // in its place.
            throw Objects.requireNonNull(task.getException());
        }
        // The URL is looked up on the reference given at construction, not on one taken from the
        // upload snapshot.
        return finalStorageReference.getDownloadUrl();
    }
}

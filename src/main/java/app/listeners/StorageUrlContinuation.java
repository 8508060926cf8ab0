package app.listeners;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Runs after the previous task. On success it returns the result of e() on the stored reference.
 */
public final class StorageUrlContinuation implements Continuation {
    public final o.l.d.e0.y_2 finalStorageReference;

    public StorageUrlContinuation(o.l.d.e0.y_2 finalStorageReference) {
        this.finalStorageReference = finalStorageReference;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // A failed upload fails the chain with its own exception.
        if (!task.isSuccessful()) {
            // If a failed task carries no exception, this throws NullPointerException instead.
            throw Objects.requireNonNull(task.getException());
        }
        return finalStorageReference.e();
    }
}

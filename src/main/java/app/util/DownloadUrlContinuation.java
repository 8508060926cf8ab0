package app.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Chains the reference's download URL task after the previous task.
 */
public final class DownloadUrlContinuation implements Continuation {
    public final StorageReference storageRef;

    @Override
    public final Object then(Task task) {
        StorageReference storageRef = this.storageRef;
        int i = BrandKitDialog.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(storageRef, "$storageRef");
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            // Rethrows the previous task's failure or cancellation so the chain fails with it.
            task.getResult();
        }
        // Runs only when task succeeded. The returned task is what continues the chain.
        return storageRef.getDownloadUrl();
    }

    public DownloadUrlContinuation(StorageReference storageRef) {
        this.storageRef = storageRef;
    }
}

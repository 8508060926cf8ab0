/*
 * After a Firebase token task succeeds, this uploads a local file through FileUploadUtils under a
 * date-based remote path. It hands the token task and the caller's ApiCallback to ImageUploader
 * for the upload result.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Date;

import app.collage.template.download.FileDownloader;
import app.glide.FileUploadUtils;
import app.network.ApiCallback;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ImageUploadListener implements OnCompleteListener<GetTokenResult> {
    public final File file;
    public final ApiCallback callback;

    public ImageUploadListener(File file, ApiCallback apiCallback) {
        this.file = file;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        File file = this.file;
        ApiCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // No upload happens when the token task failed, and the callback is not called from here.
        if (task.isSuccessful()) {
            StringBuilder sb = new StringBuilder();
            sb.append("remove_bg/");
            sb.append((Object) FileDownloader.formatDate(new Date()));
            sb.append('/');
            sb.append(System.currentTimeMillis());
            sb.append('_');
            sb.append((Object) file.getName());
            FileUploadUtils.uploadFile(file, sb.toString(), new ImageUploader(task, callback));
        }
    }
}

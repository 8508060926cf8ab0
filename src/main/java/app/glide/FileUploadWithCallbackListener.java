/*
 * Requests a presigned upload URL for a file after a Firebase ID token is obtained. The listener
 * is registered as a raw OnCompleteListener, so the task result is cast to GetTokenResult. The
 * body holds filePath, mimeType and type "upload". The upload callback gets onError directly if
 * the token task fails. Otherwise it travels with the file and path into ImagePutCallback.
 */
package app.glide;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requests an upload slot for file once the token task succeeds. ImagePutCallback gets the
 * reply along with the file and path.
 */
public final class FileUploadWithCallbackListener implements OnCompleteListener {
    public final String path;
    public final File file;
    public final FileUploadUtils.UploadCallback callback;

    public FileUploadWithCallbackListener(String path, File file, FileUploadUtils.UploadCallback callback) {
        this.path = path;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        String path = this.path;
        File file = this.file;
        FileUploadUtils.UploadCallback uploadCallBack = callback;
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(uploadCallBack, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // The success branch needs a token. Without one, the upload cannot start, and the caller
        // learns that through onError below.
        if (task.isSuccessful()) {
            HashMap map = AppUtils.singletonMap("filePath", path);
            String mimeType = FileUploadUtils.INSTANCE.getMimeType(file).toString();
            // This throws if the MIME type string is null. A null from getMimeType itself already
            // throws at toString on the line above.
            Intrinsics.checkNotNullExpressionValue(mimeType, "getMimeType(file)");
            map.put("mimeType", mimeType);
            map.put("type", "upload");
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            // The cast is needed because of the raw Task type. A task yielding any other result
            // type would throw ClassCastException here.
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A null result or a null token throws NullPointerException before getPresignedUrl is
            // called.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getPresignedUrl(token, map).enqueue(new ImagePutCallback(uploadCallBack, file, path));
        } else {
            // The caller receives the fixed text "file upload error", whatever made the token task
            // fail.
            uploadCallBack.onError("file upload error");
        }
    }
}

/*
 * Asks for an upload URL for a local file once a Firebase ID token is ready. The request body
 * names the remote path, the file's MIME type and the action "upload". ImagePutCallback receives
 * the callback, the file and the path for the next step. If the token task fails, the callback's
 * onError is invoked directly, so the caller is told even though no request is made.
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
 * Sends the same upload request as FileUploadWithCallbackListener. The reply goes to
 * ImagePutCallback, which puts the file to the signed URL and reports its public URL.
 */
public final class FileUploadSimpleListener implements OnCompleteListener<GetTokenResult> {
    public final String path;
    public final File file;
    public final FileUploadUtils.UploadCallback callback;

    public FileUploadSimpleListener(String path, File file, FileUploadUtils.UploadCallback callback) {
        this.path = path;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String path = this.path;
        File file = this.file;
        FileUploadUtils.UploadCallback uploadCallBack = callback;
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(uploadCallBack, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // The map returned with filePath mapped to path is then extended, ending as {filePath:
            // path, mimeType: …, type: "upload"}.
            HashMap map = AppUtils.singletonMap("filePath", path);
            // If getMimeType returns null, the toString call throws NullPointerException before
            // any request.
            String mimeType = FileUploadUtils.INSTANCE.getMimeType(file).toString();
            map.put("mimeType", mimeType);
            map.put("type", "upload");
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            // Both a null result and a null token end in the NullPointerException from
            // checkNotNull.
            String token = tokenResult == null ? null : tokenResult.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The same callback, file and path go forward, so the outcome of the upload is
            // reported from ImagePutCallback.
            baseApi.getPresignedUrl(token, map).enqueue(new ImagePutCallback(uploadCallBack, file, path));
        } else {
            // This is the only place here that calls the callback directly. The message is the
            // same for every failed token task.
            uploadCallBack.onError("file upload error");
        }
    }
}

package app.glide;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.io.File;
import java.util.HashMap;

import app.network.ApiClient;

/**
 * Once the ID token is ready, asks for a signed upload URL for path; ImagePutCallback then puts the
 * file there and reports the file's public URL to the callback.
 */
public final class UploadCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final String path;
    public final File file;
    public final FileUploadUtils.UploadCallback callback;

    public UploadCompleteListener(String path, File file, FileUploadUtils.UploadCallback callback) {
        this.path = path;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("filePath", path);
            map.put("mimeType", FileUploadUtils.INSTANCE.getMimeType(file).toString());
            map.put("type", "upload");
            ApiClient.INSTANCE.getApiService().getPresignedUrl(task.getResult().getToken(), map)
                    .enqueue(new ImagePutCallback(callback, file, path));
        } else {
            callback.onError("file upload error");
        }
    }
}

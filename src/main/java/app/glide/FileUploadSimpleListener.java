package app.glide;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.HashMap;

import app.collage.template.files.MimeTypeResolver;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Sends the same upload request as FileUploadWithCallbackListener. The reply goes to
 * FileUploadCallback, which receives only the callback and file, not the path.
 */
public final class FileUploadSimpleListener implements OnCompleteListener {
    public final String path;
    public final File file;
    public final FileUploader.UploadCallback callback;

    public FileUploadSimpleListener(String path, File file, FileUploader.UploadCallback callback) {
        this.path = path;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        String str = path;
        File file = this.file;
        FileUploader.UploadCallback uploadCallBack = callback;
        Intrinsics.f(str, "$path");
        Intrinsics.f(file, "$file");
        Intrinsics.f(uploadCallBack, "$callback");
        Intrinsics.f(task, "tokenResult");
        if (task.isSuccessful()) {
            // The request map holds filePath, the file's MIME type and type "upload".
            HashMap map = AppUtils.newHashMap("filePath", str);
            String mimeType = MimeTypeResolver.getMimeType(file);
            Intrinsics.e(mimeType, "getMimeType(file)");
            map.put("mimeType", mimeType);
            map.put("type", "upload");
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String str2 = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(str2);
            Intrinsics.e(str2, "tokenResult.result?.token!!");
            baseApi.requestUpload(str2, map).H(new FileUploadCallback(uploadCallBack, file));
        } else {
            // A failed token task is reported to the caller through onError instead of being
            // dropped silently.
            uploadCallBack.onError("file upload error");
        }
    }
}

// Stand-in for firebase-storage (not served here): a path in the stand-in backend's file store.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike Firebase Storage, getDownloadUrl here asks no server and succeeds even for a path never
 * uploaded, where the library fails for a missing object.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Uploads the file (a file: Uri) as multipart: form field "path" = this reference's path, part "file". */
    public UploadTask putFile(Uri uri) {
        File file = new File(uri.getPath());
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("path", path)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, null))
                .build();
        Request request = new Request.Builder().url(storage.baseUrl() + "/upload").post(body).build();
        return new UploadTask(FirebaseStorage.CLIENT.newCall(request));
    }

    public Task<Uri> getDownloadUrl() {
        Uri.Builder url = Uri.parse(storage.baseUrl() + "/files").buildUpon();
        for (String segment : path.split("/")) {
            url.appendPath(segment);
        }
        return Tasks.forResult(url.build());
    }
}

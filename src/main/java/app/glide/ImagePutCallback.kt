/*
 * Handles the API reply that carries a signed URL, then PUTs the local file to it with the content
 * type from getMimeType. The PUT runs asynchronously, and PutRequestCallback reports the outcome
 * using the stored uploadUrl. Every API-level failure reaches the UploadCallback as the same "file
 * upload error" message.
 */
package app.glide

import android.util.Log
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class ImagePutCallback(private val callback: FileUploadUtils.UploadCallback,
                                private val file: File,
                                private val uploadUrl: String) : ApiCallback<SuperResponse<String>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback.onError("file upload error")
    }

    override fun onSuccess(response: SuperResponse<String>?) {
        // A null response or null payload is reported to the UploadCallback as an upload error.
        if (response?.response != null) {
            Log.d("image_path", "image path is ${response.response}")
            try {
                val client = OkHttpClient()
                // The body streams the file contents, so the file must still exist when OkHttp
                // sends the request.
                val signedUrlRequestBody = file.asRequestBody(FileUploadUtils.getMimeType(file))
                val request = Request.Builder()
                    .url(response.response as String)
                    .method("PUT", signedUrlRequestBody)
                    .build()
                // On success, PutRequestCallback reports imageBaseUrl plus uploadUrl, not the
                // signed URL returned here.
                FirebasePerfOkHttpClient.enqueue(client.newCall(request),
                    PutRequestCallback(callback, uploadUrl))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(e.message ?: "file upload error")
            }
        } else {
            callback.onError("file upload error")
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        callback.onError("file upload error")
    }
}

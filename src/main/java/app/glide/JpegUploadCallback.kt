/*
 * Handles the API reply that carries a signed URL and PUTs the local file to it. The type is
 * always image/jpeg, whatever the file's extension. Unlike ImagePutCallback, it takes no upload
 * path: SignedUrlCallback derives the reported URL from the signed URL itself after the PUT
 * succeeds. All API-level failures map to "file upload error".
 */
package app.glide

import android.util.Log
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

internal class JpegUploadCallback(private val callback: FileUploadUtils.UploadCallback, private val file: File) : ApiCallback<SuperResponse<String>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback.onError("file upload error")
    }

    override fun onSuccess(response: SuperResponse<String>?) {
        // A null response or null payload is reported to the UploadCallback as an error.
        if (response?.response != null) {
            Log.d("image_path", "image path is ${response.response}")
            try {
                val client = OkHttpClient()
                // The JPEG media type is fixed here, so a PNG passed in is still labelled
                // image/jpeg.
                val signedUrlRequestBody = file.asRequestBody("image/jpeg".toMediaType())
                val request = Request.Builder()
                    .url(response.response as String)
                    .method("PUT", signedUrlRequestBody)
                    .build()
                // SignedUrlCallback keeps response so it can derive the public URL once the PUT
                // succeeds.
                FirebasePerfOkHttpClient.enqueue(
                    client.newCall(request),
                    SignedUrlCallback(callback, response)
                )
            } catch (e: Exception) {
                // Catches errors raised while building the request, such as an invalid URL, and
                // reports the exception message when one exists.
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

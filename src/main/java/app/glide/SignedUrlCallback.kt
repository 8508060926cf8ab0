/*
 * Finishes a JPEG upload: after a successful PUT, it reports the signed URL with its query string
 * removed, and otherwise reports a generic error.
 */
package app.glide

import com.alvovan.adbanao.model.SuperResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class SignedUrlCallback(private val callback: FileUploadUtils.UploadCallback, private val response: SuperResponse<String>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        callback.onError("file upload error")
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
        if (response.isSuccessful) {
            // Keeps only the part before the first "?". For example, "…/a.jpg?sig=x" becomes
            // "…/a.jpg", and a URL with no "?" is returned whole.
            callback.onSuccess(this@SignedUrlCallback.response.response!!.split("?").first())
        } else {
            callback.onError("file upload error")
        }
    }
}

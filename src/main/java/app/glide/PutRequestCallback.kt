/*
 * Turns the outcome of the signed-URL PUT into an UploadCallback result. A 2xx status yields the
 * public URL; a network failure or any other status yields an error message.
 */
package app.glide

import app.network.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

internal class PutRequestCallback(private val callback: FileUploadUtils.UploadCallback,
                                  private val uploadUrl: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        callback.onError("File upload error: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response body after either branch runs.
        response.use {
            if (response.isSuccessful) {
                // The two parts are joined with nothing between them, so imageBaseUrl must end
                // where uploadUrl begins.
                callback.onSuccess("${ApiClient.imageBaseUrl}$uploadUrl")
            } else {
                println("Response error: Code ${response.code}, Message: ${response.message}")
                callback.onError("File upload error: Code ${response.code}, Message: ${response.message}")
            }
        }
    }
}

/*
 * Runs after an image upload. The uploaded URL and the stored user id are sent to the
 * background-removal endpoint with the Firebase ID token, and ResponseForwarder relays the reply
 * to the caller's callback. An upload error goes straight to showErrorMessage.
 */
package app.billing

import app.glide.FileUploadUtils
import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import java.util.HashMap

internal class ImageUploader(
    private val tokenTask: Task<GetTokenResult>,
    private val callback: ApiCallback<SuperResponse<MutableMap<String, String>?>>
) : FileUploadUtils.UploadCallback {
    override fun onSuccess(url: String) {
        val map = HashMap<String, String>().apply {
            put("user_id", getStringValue("UserId"))
            put("image_url", url)
        }

        // tokenTask must already have completed successfully: reading result otherwise throws, and
        // a null token throws at !!.
        val token = tokenTask.result?.token!!
        ApiClient.getApiService().removeBackgroundImage(token, map).enqueue(ResponseForwarder(callback))
    }

    override fun onError(exception: String) {
        callback.showErrorMessage(exception)
    }

    internal class ResponseForwarder(private val callback: ApiCallback<SuperResponse<MutableMap<String, String>?>>) : ApiCallback<SuperResponse<Map<String, String>>>() {
        override fun onSuccess(result: SuperResponse<Map<String, String>>?) {
            // The cast only checks for SuperResponse, since generic types are erased; the map is
            // passed on unchanged.
            callback.onSuccess(result as? SuperResponse<MutableMap<String, String>?>)
        }

        override fun showErrorMessage(errorMessage: String) {
            callback.showErrorMessage(errorMessage)
        }

        override fun validationError(validationErrorResponse: Map<*, *>) {
            callback.validationError(validationErrorResponse)
        }
    }
}

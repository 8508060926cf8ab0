package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply of a background-removal upload (ImageUploadListener): the processed image's URL, taken
 * from the response's "image_url", or a failure. A reply without that URL counts as a failure.
 */
abstract class RemoveBackgroundCallback : ApiCallback<SuperResponse<MutableMap<String, String>?>>() {
    abstract fun onSuccess(processedImageUrl: String)
    abstract fun onFailure(exception: Exception)

    override fun onSuccess(result: SuperResponse<MutableMap<String, String>?>?) {
        val url = result?.response?.get("image_url")
        if (result != null && result.isStatus && url != null) onSuccess(url)
        else onFailure(Exception(result?.message ?: "background removal failed"))
    }

    override fun showErrorMessage(errorMessage: String) {
        onFailure(Exception(errorMessage))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        onFailure(Exception(validationErrorResponse.toString()))
    }
}

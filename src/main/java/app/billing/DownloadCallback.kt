package app.billing

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to logging a credit-using template action: the caller learns whether the server accepted
 * it (the response status) together with the server's message; failures report false.
 */
class DownloadCallback(private val callback: (Boolean, String?) -> Unit) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(data: SuperResponse<String?>?) {
        callback(data?.isStatus == true, data?.message)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback(false, null)
    }

    override fun showErrorMessage(errorMessage: String) {
        callback(false, errorMessage)
    }
}

package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

/**
 * Unwraps a SuperResponse to a GetTemplatesModel and hands it on after
 * convertRowTextImageMetaData.
 */
internal class GetTemplatesCallback(private val callback: (data: GetTemplatesModel) -> Unit) :
    ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(response: SuperResponse<GetTemplatesModel>?) {
        // A payload of another type throws ClassCastException when it is read; a null response or
        // null payload is ignored, and callback is not called.
        if (response != null) {
            val temp = response.response
            if (temp != null) {
                callback(convertRowTextImageMetaData(temp))
            }
        }
    }

    /**
     * Errors and validation failures are dropped, so callback only ever runs on success.
     */
    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

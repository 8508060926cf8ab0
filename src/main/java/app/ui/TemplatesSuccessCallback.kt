/*
 * Converts a successful templates response with convertRowTextImageMetaData and passes the result
 * to the callback. A null body or response, an error and a validation failure all make no call, so
 * the caller is not told about them.
 */
package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import unnamed.CartoonAllData

class TemplatesSuccessCallback(val callback: (GetTemplatesModel) -> Unit) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun showErrorMessage(errorMessage: String) {}

    override fun onSuccess(data: SuperResponse<GetTemplatesModel>?) {
        if (data != null) {
            val response = data.response
            if (response != null) {
                callback.invoke(convertRowTextImageMetaData(response))
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

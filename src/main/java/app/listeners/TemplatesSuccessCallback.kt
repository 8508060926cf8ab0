/*
 * On success, takes the GetTemplatesModel inside the response, runs it through
 * convertRowTextImageMetaData and hands the converted model to onLoaded. If the body or its
 * response is null, onLoaded is not called. Error messages and validation errors are dropped.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplatesSuccessCallback(
    private val onLoaded: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun onSuccess(data: SuperResponse<GetTemplatesModel>?) {
        (data as SuperResponse<GetTemplatesModel>?)?.response?.let {
            onLoaded(convertRowTextImageMetaData(it as GetTemplatesModel))
        }
    }
}

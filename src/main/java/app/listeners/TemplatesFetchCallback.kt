/*
 * Unwraps a successful templates response, runs the GetTemplatesModel through
 * convertRowTextImageMetaData and passes the result to onLoaded. A null body or a null response
 * skips the callback. Error and validation replies are ignored.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplatesFetchCallback(
    private val onLoaded: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {

    override fun onSuccess(data: SuperResponse<GetTemplatesModel>?) {
        (data as SuperResponse<GetTemplatesModel>?)?.response?.let {
            onLoaded(convertRowTextImageMetaData(it as GetTemplatesModel))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

/*
 * Runs convertRowTextImageMetaData on a successful template response and passes the converted
 * template to the supplied lambda; a null result or response skips the lambda, and error callbacks
 * are ignored.
 */
package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplateCallback2(private val callback: (GetTemplatesModel) -> Unit) :
    ApiCallback<SuperResponse<GetTemplatesModel?>>() {
    override fun onSuccess(result: SuperResponse<GetTemplatesModel?>?) {
        result?.response?.let { callback(convertRowTextImageMetaData(it)) }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}

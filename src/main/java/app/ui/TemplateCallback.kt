/*
 * Adapts the template API result to a plain callback. On success with a non-null response, it
 * converts the row text/image metadata and passes the converted model to onResult. Errors and
 * validation failures are ignored, so onResult never runs for them.
 */
package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

internal class TemplateCallback(
    private val onResult: (GetTemplatesModel) -> Unit
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun onSuccess(result: SuperResponse<GetTemplatesModel>?) {
        // A null result or null response skips onResult entirely.
        result?.response?.let {
            onResult(
                it.convertRowTextImageMetaData()
            )
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

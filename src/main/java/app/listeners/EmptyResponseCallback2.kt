package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

/**
 * Success, error and validation results are all accepted here without any further action.
 */
class EmptyResponseCallback2 : ApiCallback() {
    override fun onSuccess(result: Any?) {
        result as SuperResponse?
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

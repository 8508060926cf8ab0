package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback : ApiCallback<SuperResponse<*>>() {


    /**
     * Discards every outcome, but the cast throws if the result is not a SuperResponse.
     */
    override fun onSuccess(result: SuperResponse<*>?) {
        result as SuperResponse<*>?
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback : ApiCallback<SuperResponse<*>>() {


    /**
     * Discards every outcome; a result that is not a SuperResponse throws ClassCastException
     * before this runs.
     */
    override fun onSuccess(result: SuperResponse<*>?) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

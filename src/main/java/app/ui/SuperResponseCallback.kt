package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class SuperResponseCallback : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(data: SuperResponse<String>?) {
        // The cast accepts null; a response of another type throws ClassCastException.
        val response = data as SuperResponse<String>?
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

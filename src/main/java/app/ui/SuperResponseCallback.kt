package app.ui

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class SuperResponseCallback : ApiCallback() {
    override fun onSuccess(data: Any?) {
        // The cast accepts null; a response of another type throws ClassCastException.
        val response = data as SuperResponse?
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

package app.ui.dialog

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

/**
 * For requests whose outcome is ignored. Success, error and validation callbacks all do nothing.
 */
class NoOpCallback : ApiCallback() {
    override fun onSuccess(o1: Any?) {
        val superResponse = o1 as SuperResponse?
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<String, String>) {
    }
}

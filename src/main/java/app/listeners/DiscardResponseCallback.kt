package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

/**
 * Every result, successful or failed, is ignored.
 */
class DiscardResponseCallback : ApiCallback() {

    override fun onSuccess(response: SuperResponse?) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: MutableMap<*, *>) {

    }
}

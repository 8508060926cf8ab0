/*
 * API callback for requests whose reply is not used. Success, error messages and validation errors
 * are all dropped without any feedback on screen.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class EmptyResponseCallback3 : ApiCallback<SuperResponse<Void?>>() {

    override fun onSuccess(response: SuperResponse<Void?>?) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

}

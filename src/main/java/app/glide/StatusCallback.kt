package app.glide

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class StatusCallback :  ApiCallback() {
    /**
     * The cast is non-nullable, so onSuccess throws when o is null or not a SuperResponse.
     */
    override fun onSuccess(o: Any?) {
        val superResponse = o as SuperResponse
        if (superResponse.isStatus) {

        } else {

        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: MutableMap<Any?, Any?>) {
    }
}

/*
 * Turns a list API result into ListResultListener calls. A successful status with a list reaches
 * onListLoaded; anything else becomes onError, with the server message or a fixed fallback.
 */
package app.util

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class ListResponseCallback(private val listener: ListResultListener): ApiCallback<SuperResponse<List<String?>?>>(){
    override fun onSuccess(response: SuperResponse<List<String?>?>?) {
        if(response!=null) {
            if (response.isStatus && response.response != null) {
                listener.onListLoaded(response.response as List<String>)
            } else {
                listener.onError(response.message ?: "Something went wrong")
            }
        }else{
            listener.onError(response?.message ?: "Something went wrong")
        }
    }

    /**
     * Transport and validation failures drop their details and report the same fixed message.
     */
    override fun showErrorMessage(errorMessage: String) {
        listener.onError("Something went wrong")
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        listener.onError("Something went wrong")
    }

}

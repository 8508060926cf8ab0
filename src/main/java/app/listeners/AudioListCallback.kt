package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.SuperResponse

class AudioListCallback(private val activity: CustomizeAudioActivity) : ApiCallback() {

    override fun onSuccess(response: SuperResponse?) {
        // A null response clears the templates; element types are not checked at this point.
        activity.messageTemplates = response?.response as List<MessageTemplate>?
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: MutableMap<*, *>) {

    }
}

/*
 * Stores the message-template list from an API call on the audio customization screen. The error
 * and validation handlers are empty, so a failed call leaves the screen's templates as they were.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.CustomizeAudioActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.MessageTemplateType

class AudioListCallback(private val activity: CustomizeAudioActivity) : ApiCallback<SuperResponse<List<MessageTemplateType?>?>>() {

    override fun onSuccess(response: SuperResponse<List<MessageTemplateType?>?>?) {
        // A null response or a null payload assigns null; otherwise the list is cast to non-null
        // element type.
        activity.messageTemplates = response?.response as List<MessageTemplateType>?
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}

/*
 * Handles the message-template response for StoryFragment: a non-empty list is passed to a
 * MessageTemplateDialog under "template_list" and shown as a child dialog. A null body, a null
 * list or an empty list shows nothing, and error and validation responses are ignored.
 */
package app.ui

import android.os.Bundle
import app.network.ApiCallback
import app.ui.dialog.MessageTemplateDialog
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.MessageTemplate

class TemplateListCallback(private val fragment: StoryFragment) :
    ApiCallback<SuperResponse<List<MessageTemplate?>?>>() {
    override fun onSuccess(responseBody: SuperResponse<List<MessageTemplate?>?>?) {
        if (responseBody != null) {
            val response = responseBody.response as List<GetTemplatesModel>?
            if (response != null) {
                if (response.isNotEmpty()) {
                    val messageTemplateDialog = MessageTemplateDialog()
                    val args = Bundle()
                    // Copied into an ArrayList because the bundle stores parcelable lists in that
                    // form.
                    args.putParcelableArrayList("template_list", ArrayList(response))
                    messageTemplateDialog.arguments = args
                    messageTemplateDialog.show(
                        fragment.childFragmentManager,
                        "MessageTemplateBottomDialog"
                    )
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

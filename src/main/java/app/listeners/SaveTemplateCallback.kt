package app.listeners

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to saving the edited design as the user's template: the loader closes either way. A stored
 * design leaves the editor (Back ▸ "Yes"), unless the Save button asked for the save.
 */
class SaveTemplateCallback(private val activity: EditActivity) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(data: SuperResponse<String>?) {
        activity.onOutputSaved()
        Toast.makeText(activity, data?.message ?: activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show()
        if (data?.isStatus != true) return
        activity.isEdited = false
        if (activity.isSaveRequested) activity.isSaveRequested = false else activity.finish()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.onResponseFailed()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.onResponseFailed()
    }
}

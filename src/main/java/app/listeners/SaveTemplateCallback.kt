package app.listeners

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.SuperResponse

/** Reply to saving the edited design as the user's template: the loader closes either way. */
class SaveTemplateCallback(private val activity: EditActivity) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(data: SuperResponse<String>?) {
        activity.onOutputSaved()
        Toast.makeText(activity, data?.message ?: activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.onResponseFailed()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.onResponseFailed()
    }
}

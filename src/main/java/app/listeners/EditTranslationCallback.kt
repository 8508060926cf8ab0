/*
 * Hands the translated strings from the API to the edit screen together with the caller's
 * callback; any failure only shows a try-again snackbar on the edit layout.
 */
package app.listeners

import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.SuperResponse

class EditTranslationCallback(private val activity: EditActivity,private val callback: (String) -> Unit) : ApiCallback<SuperResponse<List<String>>>() {
    override fun onSuccess(response: SuperResponse<List<String>>?) {
        // A null response or a null list is dropped silently, so nothing reaches the edit screen
        // and the callback is not passed on.
        response?.response?.let { list ->
            EditActivity.applyTranslationList(activity,list,callback)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.linear_layout_edit),activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.linear_layout_edit),activity.getString(com.adbanao.R.string.try_again))
    }
}

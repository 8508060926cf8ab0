/*
 * Receives a template search response for the search activity and hides the search loader. It
 * passes the converted model to onResult, while the error and validation paths only hide the
 * loader.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplatesCallback(
    val activity: SearchActivity,
    val onResult: (GetTemplatesModel) -> Unit,
) : ApiCallback<SuperResponse<GetTemplatesModel>>() {
    override fun onSuccess(result: SuperResponse<GetTemplatesModel>?) {
        val response = result as SuperResponse<*>?
        try {
            activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
            (response?.response as GetTemplatesModel?)?.let {
                onResult(it.convertRowTextImageMetaData())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }
}

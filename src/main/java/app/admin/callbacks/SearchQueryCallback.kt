/*
 * Once the search query has been sent successfully, reruns the template search with the current
 * text of the search box. The reply body is not read, and failures do nothing.
 */
package app.admin.callbacks

import android.widget.EditText
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity
import com.alvovan.adbanao.model.SuperResponse

class SearchQueryCallback(val activity: MasterAdminSearchActivity): ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(body: SuperResponse<*>?) {
        val searchQueryResponse = body as SuperResponse<*>?
        activity.searchTemplates(activity.findViewById<EditText>(R.id.et_search).text.toString())
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}

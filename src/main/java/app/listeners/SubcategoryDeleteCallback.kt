/*
 * Shows a long success toast when the subcategory poster delete request succeeds. The reply body
 * is not read, and error or validation replies leave the screen unchanged.
 */
package app.listeners

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.model.SuperResponse

class SubcategoryDeleteCallback(private val activity: SubcategoryListActivity) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        Toast.makeText(activity, "Poster deleted successfully", Toast.LENGTH_LONG).show()
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

/*
 * Handles the reply to a poster delete request for the subcategory list screen: success shows a
 * long confirmation toast, while error and validation replies are ignored without any message.
 */
package app.cartoon.ui

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.model.SuperResponse

class CartoonDeleteCallback(private val activity: CartoonSubcategoryListActivity) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(superResponse: SuperResponse<String>?) {
        Toast.makeText(activity, "Poster deleted successfully", Toast.LENGTH_LONG).show()
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

/*
 * Handles the purchase request for a product requirement service. On success it shows a
 * purchase-successful dialog, and the OK button of that dialog is handled by
 * RequirementDialogClickListener. On an error or a validation failure it shows a try-again
 * snackbar on the root view. The response body is never read.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity

class ProductRequirementCallback(private val activity: ProductRequirementInfoActivity) : ApiCallback<okhttp3.ResponseBody>() {
    override fun onSuccess(data: okhttp3.ResponseBody?) {

        // The loader is hidden first in all three outcomes, so it does not stay on screen after
        // the call returns.
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE

        val builder = androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(activity.getString(com.adbanao.R.string.purchase_successful))
        // Dialog message
        builder.setMessage(activity.getString(com.adbanao.R.string.service_purchase_success))
        builder.setPositiveButton(activity.getString(com.adbanao.R.string.ok), RequirementDialogClickListener(activity))
        builder.show()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }
}

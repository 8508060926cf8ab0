/*
 * Handles the reply to sending a template for approval from SubCategoryAdminActivity. Every
 * outcome first hides the loader overlay. Success then confirms, returns RESULT_OK and closes the
 * screen. Both error paths show a try-again toast and keep the screen open so the user can retry.
 */
package app.admin.callbacks

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.SuperResponse

class SendApprovalCallback(val subCategoryActivity: SubCategoryAdminActivity) : ApiCallback<SuperResponse<String>>() {
    /**
     * The response body is not read; reaching this method counts as success.
     */
    override fun onSuccess(superResponse: SuperResponse<String>?) {
        subCategoryActivity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        Toast.makeText(subCategoryActivity, "Template Send for approval successfully", Toast.LENGTH_LONG).show()
        // The result must be set before finish, so that the caller receives RESULT_OK.
        subCategoryActivity.setResult(Activity.RESULT_OK)
        subCategoryActivity.finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        subCategoryActivity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        // The server's errorMessage is ignored, and the generic try-again text is shown in its
        // place.
        Toast.makeText(subCategoryActivity, subCategoryActivity.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        subCategoryActivity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        Toast.makeText(subCategoryActivity, subCategoryActivity.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }
}

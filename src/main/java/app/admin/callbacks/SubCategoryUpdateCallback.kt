/*
 * Handles the reply to updating template details. Success hides the loader, confirms and closes
 * the screen. Errors hide the loader and show the generic try-again toast.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.SuperResponse

class SubCategoryUpdateCallback(val subCategoryActivity: SubCategoryAdminActivity) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(superResponse: SuperResponse<String>?) {
        subCategoryActivity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        Toast.makeText(subCategoryActivity, "Template details updated successfully", Toast.LENGTH_LONG).show()
        // There is no setResult call here, so the caller gets the default RESULT_CANCELED even
        // after a successful update.
        subCategoryActivity.finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        subCategoryActivity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        // Uses the resource-id overload of makeText, so the toast itself resolves the string.
        Toast.makeText(subCategoryActivity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        subCategoryActivity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        Toast.makeText(subCategoryActivity, com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
    }
}

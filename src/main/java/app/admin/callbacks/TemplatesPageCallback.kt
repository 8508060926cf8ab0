/*
 * Merges one page of layout templates into AdminSelectLayoutActivity's shared templates list. Page
 * 1 clears the list and resets the scroll listener first. On each page, row metadata is converted
 * on every item, only templates with status "activate" are kept, and maxPage is updated so the
 * scroll listener can request more. Errors hide the loader and show a try-again snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.convertRowTextImageMetaData

class TemplatesPageCallback(private val activity: AdminSelectLayoutActivity, private val page: Int) : ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {
    override fun onSuccess(response: SuperResponse<List<GetTemplatesModel>>?) {
        response?.let {
            // A null or non-list payload returns before the loader is hidden below, so the loader
            // stays visible.
            val data = it.response as? List<GetTemplatesModel> ?: return

            if (page == 1) {
                activity.templates.clear()
                // Page 1 calls resetState here before the list is refilled, and resetData at the
                // end once the new items are in.
                activity.scrollListener?.resetState()
                activity.adapter?.notifyDataSetChanged()
            }

            // A page with 12 or more items allows one more page: page 3 with 12 items sets maxPage
            // to 4, while 7 items set it to 3. The count is taken before the status filter.
            activity.maxPage = if (data.size >= 12) page + 1 else page
            activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE

            // Conversion runs on every item, including those the status filter then drops.
            data.forEach { template ->
                template.convertRowTextImageMetaData()
            }

            // Add only active templates
            activity.templates.addAll(data.filter { template -> template.status == "activate" })
            // Only an empty first page triggers the not-found toast. A first page whose items are
            // all inactive shows an empty list with no toast.
            if (data.isEmpty() && page == 1) {
                activity.templates.clear()
                Toast.makeText(activity, "Layout templates not found", Toast.LENGTH_SHORT).show()
            }

            activity.adapter?.notifyDataSetChanged()
            if (page == 1) {
                activity.scrollListener?.resetData()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        app.util.showSnackbar(
            activity.findViewById<ConstraintLayout>(
                R.id.rootView
            ), activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        app.util.showSnackbar(
            activity.findViewById<ConstraintLayout>(
                R.id.rootView
            ), activity.getString(com.adbanao.R.string.try_again)
        )
    }
}

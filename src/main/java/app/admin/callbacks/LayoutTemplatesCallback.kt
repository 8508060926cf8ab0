/*
 * Appends a page of layout templates to SubCategoryAdminActivity. On success it records the page
 * information, hides the loader, adds the items and refreshes the template adapter. An empty page
 * instead clears all templates, shows a toast and unticks the layout checkbox. The error paths
 * hide the loader and show a try-again snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import app.util.showSnackbar

class LayoutTemplatesCallback(
    private val activity: SubCategoryAdminActivity
) : ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>() {

    override fun onSuccess(response: SuperResponse<PaginatedResponse<GetTemplatesModel>?>?) {

        // A null response or null page returns early without hiding the loader.
        val data = (response as SuperResponse<*>?)?.response
                as PaginatedResponse<GetTemplatesModel>? ?: return

        // startPage takes the server's lastPage, not the number of the page just received.
        activity.startPage = data.lastPage
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory)
            .visibility = View.GONE

        // Items are appended, so earlier pages stay. The append runs before the empty check, and
        // an empty data list then clears every template, including those from earlier pages.
        activity.templates.addAll(data.data)

        if (data.data.isNullOrEmpty()) {
            activity.templates.clear()
            Toast.makeText(activity, "Layout templates not found", Toast.LENGTH_SHORT).show()
            activity.findViewById<CheckBox>(R.id.checkLayout).isChecked = false
        }

        activity.templateAdapter?.notifyDataSetChanged()
    }

    override fun showErrorMessage(errorMessage: String) {

        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory)
            .visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.rootView)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory)
            .visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.rootView)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }
}

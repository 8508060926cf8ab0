/*
 * Fills AdminSelectLayoutActivity's horizontal category strip from a category-list response. On
 * success the loader is hidden. If no category is selected yet, the first one is chosen and its
 * page-1 templates are loaded. A LanguageAdapter2 is then built over the category names, with a
 * LayoutCategoryChangeHandler for taps. Errors hide the loader and show a try-again snackbar on
 * the root view.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.LanguageAdapter2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity
import com.alvovan.adbanao.model.LayoutCategory
import com.alvovan.adbanao.model.SuperResponse

class SelectLayoutCategoryCallback(private val activity: AdminSelectLayoutActivity) : ApiCallback<SuperResponse<List<LayoutCategory>>>() {
    override fun onSuccess(response: SuperResponse<List<LayoutCategory>>?) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        response?.let {
            // A null or non-list payload returns early, with the loader already hidden and the
            // strip unchanged.
            val data = it.response as? List<LayoutCategory> ?: return

            // An existing selection is not overwritten, so reloading categories keeps the chosen
            // one. An empty list selects nothing and loads nothing.
            if (data.isNotEmpty() && activity.selectedCategory == null) {
                // A null first name becomes "", and that empty string is the category loaded.
                activity.selectedCategory = data.first().name ?: ""
                activity.loadTemplates(1, activity.selectedCategory!!)
            }

            // Null names become empty labels, so positions still line up with data.
            val categoryNames = data.map { cat -> cat.name ?: "" }
            activity.categoryAdapter = LanguageAdapter2(
                categoryNames,
                activity.selectedCategory ?: "",
                LayoutCategoryChangeHandler(
                    activity
                )
            )

            activity.findViewById<RecyclerView>(R.id.horizontalRecyclerView).adapter = activity.categoryAdapter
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

/*
 * Shows the results of an admin template search, and hides the loader on every outcome. A
 * non-empty list appears in a two-column staggered grid with a TemplateAdapter3 that sends
 * template actions to a TemplateActionHandler, replacing any earlier adapter. An empty list hides
 * the grid and shows the no-template message instead. Error and validation replies only hide the
 * loader, with no message.
 */
package app.admin.callbacks

import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.network.ApiCallback
import app.ui.adapter.TemplateAdapter3
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse

class MasterSearchCallback(private val activity: MasterAdminSearchActivity): ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {
    override fun onSuccess(relatedTemplatesResponse: SuperResponse<List<GetTemplatesModel>>?) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
        relatedTemplatesResponse?.let {
            // The cast has no null check, so the response must be present whenever the body is.
            val templates = it.response as List<GetTemplatesModel>
            if (templates.isNotEmpty()) {
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.VISIBLE

                activity.findViewById<RecyclerView>(R.id.rv_search).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                val displayMetrics = DisplayMetrics()
                activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // Same width rule as the approved-template screen: a screen 1080 px wide and a
                // dimension of 54.0 px give 1026.
                var templateWidth = (displayMetrics.widthPixels - activity.resources.getDimension(com.adbanao.R.dimen._18sdp)).toInt()

                // The three flags are fixed at false, true, true here, while the approved-template
                // screen takes the first one from its intent.
                activity.findViewById<RecyclerView>(R.id.rv_search).adapter = TemplateAdapter3(templateWidth, it.response as List<GetTemplatesModel>, false, true, true,
                    TemplateActionHandler(activity))
            } else {
                // INVISIBLE keeps the grid's space in the layout while the empty message shows.
                activity.findViewById<RecyclerView>(R.id.rv_search).visibility = View.INVISIBLE
                activity.findViewById<TextView>(R.id.tv_empty_search).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_empty_search).text = activity.getString(com.adbanao.R.string.no_template_found)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }
}

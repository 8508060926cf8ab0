/*
 * Handles the template size request: every outcome hides the loading overlay, and only a success
 * carrying a non-null list fills the shape list as a two-column grid whose item taps go to
 * TemplateSizeListener.
 */
package o.a.a.poster

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.TemplateSizeAdapter
import com.alvovan.adbanao.PosterSizeActivity
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize

class TemplateLoadCallback( val activity: PosterSizeActivity) : ApiCallback<SuperResponse<List<TemplateSize>>>() {
    override fun onSuccess(superResponse: SuperResponse<List<TemplateSize>>?) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
        if (superResponse != null) {
            // Getting generic data
            val genericPosterList: List<TemplateSize>? = superResponse.response
            // A null response or null list leaves the RecyclerView without a new adapter, so
            // nothing is shown beyond the hidden loader.
            if (genericPosterList != null) {
                activity.findViewById<RecyclerView>(R.id.rv_shape).layoutManager =
                    GridLayoutManager(activity, 2)
                activity.findViewById<RecyclerView>(R.id.rv_shape).adapter =
                    TemplateSizeAdapter(genericPosterList, TemplateSizeListener(activity))
            }
        }
    }

    /**
     * Validation and message errors only hide the loader; their details are not shown.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
    }

}

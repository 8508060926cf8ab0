/*
 * Fills the approved-template grid of CCApprovedTemplateActivity from the server's template list.
 * On success with a non-null list, it hides the loading animation and works out a template width
 * from the screen width. It then installs a two-column staggered grid with a TemplateAdapter3,
 * whose template actions go to a CCTemplateActionListener on the same activity. Each success
 * replaces the adapter instead of adding to it, so a reload shows only the fresh list. On an error
 * or a validation failure it hides the animation and shows a retry snackbar.
 */
package app.admin.callbacks

import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.network.ApiCallback
import app.ui.adapter.TemplateAdapter3
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class CCApprovedTemplatesCallback(private val activity: CCApprovedTemplateActivity): ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {
    override fun onSuccess(body: SuperResponse<List<GetTemplatesModel>>?) {
        val templatesResponse = body as SuperResponse<List<GetTemplatesModel>>?
        templatesResponse?.let {
            val templates = it.response as List<GetTemplatesModel>?
            if (templates != null) {
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE

                val displayMetrics = DisplayMetrics()
                activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // Subtracts the _18sdp dimension from the screen width and truncates the float
                // with toInt. For example, a screen 1080 px wide and a dimension of 54.0 px give
                // 1026.
                var templateWidth = (displayMetrics.widthPixels - activity.resources.getDimension(com.adbanao.R.dimen._18sdp)).toInt()

                activity.findViewById<RecyclerView>(R.id.rv_category_admin).setHasFixedSize(true)
                activity.findViewById<RecyclerView>(R.id.rv_category_admin).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // The third argument is true only when the launching intent's "status" extra is
                // exactly "0"; a missing extra gives false.
                activity.findViewById<RecyclerView>(R.id.rv_category_admin).adapter = TemplateAdapter3(templateWidth, templates,
                    activity.intent.getStringExtra("status") == "0", true, false, CCTemplateActionListener(activity))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }
}

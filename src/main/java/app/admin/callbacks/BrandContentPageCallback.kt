/*
 * Handles the reply for one page of brand content on the brand content admin screen. It hides the
 * loader, appends the page's items to the activity's brandContents, stores the last page number in
 * maxPage and refreshes the adapter. Only page 1 decides whether the empty-data message shows, so
 * later pages never show or hide it. Both failure paths hide the loader and show a retry snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.BrandContentAdminActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.admin.model.BrandRawContent

/**
 * page is only compared with 1, to tell the first page from later ones.
 */
class BrandContentPageCallback(val activity: BrandContentAdminActivity, val page: Int) : ApiCallback<SuperResponse<PaginatedResponse<BrandRawContent>>>() {
    override fun onSuccess(body: SuperResponse<PaginatedResponse<BrandRawContent>>?) {
        body as SuperResponse<PaginatedResponse<BrandRawContent>>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        if (body != null) {
            val res = body.response as PaginatedResponse<Nothing>?
            res?.let {
                if (page == 1) {
                    activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility = if (it.data.isEmpty()) View.VISIBLE else View.GONE
                }
                activity.maxPage = it.lastPage
                // Items are added after those from earlier pages; the list is never cleared here.
                activity.brandContents.addAll(it.data)
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.rootView).showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

}

/*
 * Handles one page of the poster-wise earnings list, and knows which page number it was created
 * for. A success hides the loader, copies the page's lastPage onto the activity, appends the
 * page's items to the activity's earnings list and refreshes its adapter. Failures hide the loader
 * and show a retry snackbar. Because items are only appended, delivering page 1 again without
 * clearing the list shows its entries twice.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PosterWiseEarningActivity
import com.alvovan.adbanao.content_creator.model.PosterWiseEarning
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class PosterEarningCallback(
    private val activity: PosterWiseEarningActivity,
    private val pageIndex: Int
) : ApiCallback<SuperResponse<PaginatedResponse<PosterWiseEarning>>>() {
    override fun onSuccess(result: SuperResponse<PaginatedResponse<PosterWiseEarning>>?) {
        val superResponse: SuperResponse<*>? = result as SuperResponse<*>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        superResponse?.let { response ->
            (response.response as PaginatedResponse<PosterWiseEarning>?)?.let { paginatedResponse ->
                if (pageIndex == 1) {
                    activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility =
                        if (paginatedResponse.data.isEmpty()) View.VISIBLE else View.GONE
                }
                // Each page overwrites the activity's lastPage with the server's latest value.
                activity.lastPage = paginatedResponse.lastPage
                activity.earnings.addAll(paginatedResponse.data)
                // With a null adapter the items are still stored in the list, but nothing is
                // redrawn; notifyDataSetChanged redraws the whole list, not just the new range.
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The server's message is not shown; every failure gives the same try-again text.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility =
            View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility =
            View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}

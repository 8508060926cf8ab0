/*
 * Handles one page of the frame-template list for MyFrameActivity. A non-null paginated payload
 * hides the loader, appends that page's templates to the activity's frame list and refreshes its
 * adapter. Only the first page decides whether the no-data view shows. Error and validation
 * responses both hide the loader and show a generic try-again snackbar, ignoring the message they
 * carry.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.MyFrameActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.model.GetTemplatesModel

class FrameListCallback(
    private val activity: MyFrameActivity,
    private val page: Int
) : ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>?>?>() {
    
    override fun onSuccess(response: SuperResponse<PaginatedResponse<GetTemplatesModel>?>?) {
        // When either the wrapper or its payload is null nothing happens, so the loader stays
        // visible.
        response?.response?.let { data ->
            val productResponse = data as PaginatedResponse<*>
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            @Suppress("UNCHECKED_CAST")
            activity.frames.addAll(productResponse.data as List<GetTemplatesModel>)
            activity.frameAdapter?.notifyDataSetChanged()
            // Only page 1 sets the empty view; an empty page 3 leaves it as page 1 left it.
            if (page == 1) {
                val responseView = activity.findViewById<LinearLayout>(R.id.noDataFoundView)
                responseView.visibility =
                    if (productResponse.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        val responseView = activity.findViewById<RelativeLayout>(R.id.frameRelative)
        showSnackbar(responseView, activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        val responseView = activity.findViewById<RelativeLayout>(R.id.frameRelative)
        showSnackbar(responseView, activity.getString(com.adbanao.R.string.try_again))
    }
}

/*
 * Handles each page of Lottie videos for AdminLottieVideoAnimationActivity. A success stores a
 * page count derived from the total in startPage. It then either shows the no-data view, only for
 * an empty page 1, or appends the items to videoModels. The first time items arrive it builds the
 * adapter, a vertical LinearLayoutManager and a LottieVideoPaginationListener sharing that
 * manager, and attaches the listener; later pages only notify the existing adapter. The adapter
 * and listener are kept on the activity, so LottieLayoutListener can clear and reset them before
 * fetching again. Errors hide the animation and show a retry snackbar.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.LottieSampleAdapter
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

/**
 * page is only compared with 1, to decide whether an empty result shows the no-data view.
 */
class LottieVideoPageCallback(
    val activity: AdminLottieVideoAnimationActivity,
    private val page: Int
) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {
    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {
        // A null body or a null response does nothing, and the loading animation stays as it was.
        val response = superResponse?.response
        response?.run {
            // Rounds the division by 16 up. For example, a total of 40 gives 3 and a total of 32
            // gives 2.
            activity.startPage = (this.total + 15) / 16
            // An empty page other than page 1 changes nothing visible.
            if (data.isNullOrEmpty()) {
                if (page == 1) {
                    activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.VISIBLE
                }
            } else {
                activity.videoModels.addAll(data)
                // The block runs once per item. pageCount grows by the number of items, the
                // adapter is built only while repository is null, and after that each item calls
                // notifyDataSetChanged.
                data.forEach { lottieVideoModel ->
                    activity.pageCount++
                    activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility = View.GONE
                    activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                    // repository is the adapter shared with the activity; this branch runs only
                    // while it is null, so the layout manager and scroll listener are set up once.
                    if (activity.repository == null) {
                        activity.repository =
                            LottieSampleAdapter(
                                activity.videoModels,
                                LottieVideoClickLambda(activity)
                            )
                        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                        activity.findViewById<RecyclerView>(R.id.lottieLayoutRecyclerView).layoutManager =
                            manager
                        activity.findViewById<RecyclerView>(R.id.lottieLayoutRecyclerView).adapter =
                            activity.repository
                        // The listener gets the same manager the RecyclerView uses, plus
                        // activity.spanCount.
                        activity.scrollListener = LottieVideoPaginationListener(
                            manager,
                            activity,
                            activity.spanCount
                        )
                        // The !! holds because scrollListener was assigned just above.
                        activity.findViewById<RecyclerView>(R.id.lottieLayoutRecyclerView)
                            .addOnScrollListener(activity.scrollListener!!);
                    } else {
                        activity.repository!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.frameRelative)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RelativeLayout>(R.id.frameRelative)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

}

/*
 * Merges one page of frame templates into FrameContentAdminActivity. On success it updates maxPage
 * and hides the loading animation. When page is 1 it also resets the list and the scroll listener.
 * It then copies the activity's parties into the adapter, appends the page to activity.templates
 * and redraws. The page passed to the constructor must be the page that was requested.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar

class FrameContentPageCallback(
    private val activity: FrameContentAdminActivity,
    private val page: Int
) : ApiCallback<SuperResponse<List<*>>>() {

    override fun onSuccess(response: SuperResponse<List<*>>?) {

        // A null response or null list returns early, which leaves the loading animation visible
        // and maxPage unchanged. Otherwise, for page 3, 20 items set maxPage to 4 and 12 items
        // leave it at 3.
        val list = (response as SuperResponse<*>?)?.response as List<*>? ?: return

        // A full page of 20 items means another page may follow
        activity.maxPage =
            if (list.size >= 20) page + 1 else page

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE

        // Page 1 is a fresh load. Earlier templates are dropped and the scroll listener's paging
        // state is reset before the new items are added. The empty-state view appears only when
        // this first page is empty.
        if (page == 1) {

            activity.templates.clear()
            activity.scrollListener?.resetState()
            activity.frameAdapter?.notifyDataSetChanged()

            activity.findViewById<TextView>(R.id.noDataFoundView)
                .visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE

        } else {

            // Later pages never show the empty state, even when they return no items.
            activity.findViewById<TextView>(R.id.noDataFoundView)
                .visibility = View.GONE
        }

        // The adapter's party list is rebuilt from activity.parties on every page, so parties that
        // FramePartiesCallback has added since the last page are picked up.
        activity.frameAdapter?.apply {
            val parties = activity.parties
            this.parties.clear()
            this.parties.addAll(parties)
            notifyDataSetChanged()
        }

        // The cast assumes every element is a GetTemplatesModel. Because the append comes after
        // the clear above, on page 1 the list holds only this page.
        activity.templates.addAll(list as List<GetTemplatesModel>)
        activity.frameAdapter?.notifyDataSetChanged()
    }

    /**
     * Both failure paths hide the loader and show a try-again snackbar. They leave templates and
     * maxPage as they were.
     */
    override fun showErrorMessage(errorMessage: String) {

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.frameRelative)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE

        activity.findViewById<RelativeLayout>(R.id.frameRelative)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }
}

/*
 * Handles one page of template results for the image slider. It advances the activity's page
 * counter and appends the new templates. It then builds one preview fragment for every template
 * held so far and reloads the pager adapter with them. Every success path with a non-null payload
 * ends in setupTemplateAdapter, while the error paths only hide the loading animation.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.network.ApiCallback
import app.ui.ImagePreviewFragment
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.SortTemplateModel

class ImageSliderLoadCallback(
    private val activity: ImageSliderViewActivity,
    private val pageIndex: Int
) : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
        // The counter advances before the body is checked, so even a null or failed response moves
        // the next request to pageIndex + 1.
        activity.currentPage = pageIndex + 1
        // With a null body or payload nothing else happens, and the loading animation stays
        // visible.
        if (superResponse != null && superResponse.response as PaginatedResponse<SortTemplateModel>? != null) {
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            if (superResponse.isStatus) {
                val paginatedResponse = superResponse.response as PaginatedResponse<SortTemplateModel>
                if (paginatedResponse.data != null && paginatedResponse.data!!.isNotEmpty()) {
                    // A non-empty page must carry lastPage; a null lastPage throws here.
                    activity.totalPage = (superResponse.response as PaginatedResponse<SortTemplateModel>?)?.lastPage!!
                    activity.templateList.addAll((superResponse.response as PaginatedResponse<SortTemplateModel>).data)
                    // Fragments are rebuilt from the whole templateList, not only the new page, so
                    // the old ones are cleared first. For example, two pages of 10 templates each
                    // give 20 fragments, not 30.
                    activity.pageFragments.clear()
                    activity.pagerAdapter?.notifyDataSetChanged()
                    Log.e(
                        "ImageSliderView",
                        "viewpager size ${activity.pagerAdapter?.itemCount} ${activity.pageFragments.size} ${activity.templateList.size}"
                    )
                    activity.templateList.forEach {
                        activity.pageFragments.add(
                            ImagePreviewFragment.newInstance(it, "template", null)
                        )
                    }
                    // The adapter's own list is emptied too, so that refilling it from
                    // pageFragments does not duplicate entries.
                    activity.pagerAdapter?.fragmentList?.clear()
                    activity.pageFragments.forEach {
                        activity.pagerAdapter?.addFragment(it)
                    }
                    Log.e(
                        "ImageSliderView",
                        "viewpager size ${activity.pagerAdapter?.itemCount} ${activity.pageFragments.size} ${activity.templateList.size}"
                    )
                    activity.pagerAdapter?.notifyDataSetChanged()
                    activity.setupTemplateAdapter()
                } else {
                    activity.setupTemplateAdapter()
                }
            } else {
                activity.setupTemplateAdapter()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}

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

class ImageSliderLoadCallback(
    private val activity: ImageSliderViewActivity,
    private val pageIndex: Int
) : ApiCallback() {

    override fun onSuccess(bodyValue: Any?) {
        val superResponse = bodyValue as SuperResponse?
        activity.currentPage = pageIndex
        if (superResponse != null && superResponse.response as PaginatedResponse? != null) {
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            if (superResponse.isStatus) {
                val paginatedResponse = superResponse.response as PaginatedResponse
                if (paginatedResponse.data != null && paginatedResponse.data!!.isNotEmpty()) {
                    activity.totalPage = (superResponse.response as PaginatedResponse?)?.lastPage!!
                    activity.templateList.addAll((superResponse.response as PaginatedResponse).data)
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

/*
 * Loads one event's templates into HomeFragment. A successful response hides the loaders, keeps
 * the first ad list the fragment receives, caches cartoons and templates under the event id, and
 * shows posters built from them. The error and validation callbacks only hide the loaders, and
 * every callback does nothing once the fragment is detached.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.HomeTemplateResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class HomeTemplatesCallback(
    private val fragment: HomeFragment,
    private val eventId: String
) : ApiCallback<SuperResponse<HomeTemplateResponse>>() {

    override fun onSuccess(response: SuperResponse<HomeTemplateResponse>?) {
        if (!fragment.isAdded) return
        // A null response returns before the loaders are hidden, so they stay visible.
        val res = response ?: return
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
        if (res.isStatus) {
            val templateResponse = res.response
            // Ads are set only while the fragment has none, so later events never replace an
            // existing ad list.
            fragment.advertisements ?: run {
                fragment.advertisements = templateResponse?.adList
            }
            // Cartoons are cached first so that buildHomeItems sees this event's cartoons. A null
            // cartoon list leaves any earlier entry in place, and posters are shown only when a
            // template list is present.
            templateResponse!!.cartoonList?.let { cartoonsList -> fragment.cartoonsByEvent[eventId] = cartoonsList.toMutableList() }
            templateResponse.templateList?.let { templatesList ->
                fragment.sortTemplatesByEvent[eventId] = templatesList.toMutableList()
                fragment.showPosters(
                    fragment.buildHomeItems(
                        fragment.sortTemplatesByEvent[eventId]!!,
                        fragment.cartoonsByEvent[eventId]
                    )
                )
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (!fragment.isAdded) return
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (!fragment.isAdded) return
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }
}

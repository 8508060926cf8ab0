package app.pro.listeners

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.airbnb.lottie.LottieAnimationView
import you.thiago.carouselview.CarouselView
import com.alvovan.adbanao.model.ProPageCarousel

// This callback handles the server response with a list of plans/poster info.
class PlanCarouselCallback(
    private val activity: OldProVersionActivity,
    private val carousel: CarouselView
) : ApiCallback<SuperResponse<List<ProPageCarousel>?>>() {

    override fun onSuccess(response: SuperResponse<List<ProPageCarousel>?>?) {
        // Hide loader spinner
        activity.findViewById<LottieAnimationView>(R.id.loader_plans_carousel).isVisible = false

        // Defensive checks:
        // - ensure response is not null
        // - ensure the actual data list is present and non-empty
        response ?: return

        // A null payload returns early, and the poster card stays hidden.
        val poster = response.response as List<*>? ?: return
        // The same payload is read as a Collection for the emptiness check. An empty list also
        // leaves the card hidden.
        val posterList = response.response as Collection<*>?
        if (posterList.isNullOrEmpty()) return

        // Show the image container and set up the carousel
        activity.findViewById<CardView>(R.id.cv_posterImage).isVisible = true
        carousel.setImageListener(CarouselImageBinder(poster, response, activity))
        // The page count comes from the poster list size, one carousel page per item.
        carousel.setPageCount(poster.size)
    }

    /**
     * Errors only hide the loader; the poster card is never shown.
     */
    override fun showErrorMessage(errorMessage: String) {
        // Hide loader
        activity.findViewById<LottieAnimationView>(R.id.loader_plans_carousel).isVisible = false
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Hide loader
        activity.findViewById<LottieAnimationView>(R.id.loader_plans_carousel).isVisible = false
    }
}

/*
 * Fills the new pro page's image carousel from the backend once a Firebase ID token is ready. The
 * token goes to getActiveProPageCarousel. The reply's posters are captured in an ImageListener
 * that loads each page's image with Glide, and the page count is then set to the number of
 * posters.
 */
package app.main.core.activities

import app.network.ApiCallback
import app.network.ApiClient
import app.util2.AppUtils
import com.adbanao.R
import com.alvovan.adbanao.activities.NewProVersionActivity
import com.alvovan.adbanao.model.ProPageCarousel
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener

/**
 * Once the ID token is ready, fetches the pro-page carousel and shows one page per poster, as
 * CarouselLoadTokenListener does for the old pro page. A failed token task or reply leaves the
 * carousel empty.
 */
class PlanCheckoutListener(
    private val activity: NewProVersionActivity,
    private val carousel: CarouselView
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // No token means no request, and the carousel stays without pages.
        if (!task.isSuccessful) return
        // A null result or null token also stops here.
        val token = task.result?.token ?: return
        ApiClient.getApiService().getActiveProPageCarousel(token)
            .enqueue(object : ApiCallback<SuperResponse<List<ProPageCarousel>?>?>() {
                override fun onSuccess(data: SuperResponse<List<ProPageCarousel>?>?) {
                    val posters = data?.response
                    // An empty or missing list, or a page that is already closing, leaves the
                    // carousel untouched.
                    if (posters.isNullOrEmpty() || activity.isFinishing) return
                    // Positions run from 0 to posters.size - 1 because the page count is set to
                    // posters.size. For 3 posters, pages 0, 1 and 2 load posters[0..2]. FIT_XY
                    // stretches each image to the page, and the placeholder shows until it loads.
                    carousel.setImageListener(ImageListener { position, imageView ->
                        AppUtils.setScaleTypeAndGlide(imageView, android.widget.ImageView.ScaleType.FIT_XY)
                            .load(posters[position].image).placeholder(R.drawable.placeholder).into(imageView)
                    })
                    // The listener is installed before the count, so the pages made for that count
                    // can get their images.
                    carousel.setPageCount(posters.size)
                }

                // Server errors are ignored and the carousel stays as it was.
                override fun showErrorMessage(errorMessage: String) {}

                override fun validationError(validationErrorResponse: Map<*, *>) {}
            })
    }
}

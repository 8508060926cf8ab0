/*
 * Warms the image cache at 200 by 200 for each industry image. This happens only while
 * WelcomeActivity is resumed and the reply carries a list, and server and validation errors are
 * ignored.
 */
package app.listeners

import app.network.ApiCallback
import com.alvovan.adbanao.activities.WelcomeActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse

/** Preloads the images of the industries returned by the server. */
internal class PreloadIndustryImagesCallback(val activity: WelcomeActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        val responseObject = response as SuperResponse<List<SubIndustry>>?
        try {
            if (activity.isResumed && responseObject != null) {
                val response = responseObject.response
                if (response != null) {
                    response as List<SubIndustry>
                    // Sorting by IndustryNameComparator only sets the order the preload requests
                    // go out in, and the sorted copy is then discarded.
                    response.sortedWith(IndustryNameComparator())
                        .forEach{ item ->
                            app.glide.ImageLoader.with(activity).load(item.image).preload(200, 200)
                        }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure while preloading is printed and otherwise swallowed.
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) { }

    override fun validationError(validationErrorResponse: Map<*, *>) { }
}

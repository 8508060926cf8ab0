/*
 * Ignores the reply body: on success the activity saves the given sub-industry, or the one with id
 * "16" when none is given. Errors only hide the loader.
 */
package app.listeners

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SubIndustry
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback

class SubIndustryResponseHandler(
    private val activity: SubIndustrySelectActivity,
    private val industry: SubIndustry?
) : ApiCallback<Any>() {
    override fun onSuccess(response: Any?) {
        activity.industries?.let { industries ->
            val otherIndustry by lazy { industries.first { subIndustry -> subIndustry.id == "16" } }
            activity.saveIndustry(industry ?: otherIndustry)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}

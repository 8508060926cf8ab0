package app.listeners

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel

/**
 * Reply to saving the industry name the user typed (not in the list): registration then goes on
 * with the sub-industry chosen alongside it. Failures hide the loader and show the message.
 */
class SubIndustrySaveCallback(
    private val activity: SubIndustrySelectActivity,
    private val subIndustry: SubIndustry?
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {
    override fun onSuccess(data: SuperResponse<UploadBrandDetailsModel>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        subIndustry?.let { activity.saveIndustry(it) }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }
}

/*
 * Handles the sub-industry list reply for SubIndustryForNewAccountActivity by showing a no-data
 * message or by sorting the list and passing it to the activity. Both error callbacks only hide
 * the Lottie loader.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.SubIndustry

class SubIndustryCallback3(
    private val activity: SubIndustryForNewAccountActivity
) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        // Continues only when AppUtils.setLottieVisibility returns true.
        if (!AppUtils.setLottieVisibility(activity.findViewById<LottieAnimationView>(R.id.loader), View.GONE, response)) return

        // A null reply, a null payload and an empty list all end in the same no-data message.
        if (response?.response == null || (response.response as List<SubIndustry>).isEmpty()){
            activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility = View.VISIBLE
        }else {
            val industries = (response.response as List<SubIndustry>).sortedWith(SubIndustryNameComparator2())

            // The same sorted list is both rendered and stored in activity.industries, so both use
            // one order. The search field and mic appear only when there is data.
            activity.populateList(industries)
            activity.industries = industries
            activity.findViewById<EditText>(R.id.et_searchCountry).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.iv_search_mic).visibility = View.VISIBLE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}

/*
 * Handles the sub-industry list response for ChangeIndustryActivity, with
 * AppUtils.setLottieVisibility hiding the loader and gating the rest. A non-empty list is sorted
 * with SubIndustryNameComparator and may be reordered for DeepLinkHandler.subIndustryId. It is
 * then shown through ChangeIndustryActivity.showSubIndustries and saved as
 * activity.allSubIndustries, after which the search box, mic icon and typewriter hint appear. An
 * empty or null list shows the no-data text instead, and errors only hide the loader.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ChangeIndustryActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.nitish.typewriterview.TypeWriterView
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util2.AppUtils

class ChangeIndustryCallback(private val activity: ChangeIndustryActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        // Everything below runs only when setLottieVisibility returns true.
        if (AppUtils.setLottieVisibility(activity.findViewById(R.id.loader), View.GONE, response)) {
            val industryList = response!!.response as List<SubIndustry>?
            if (industryList?.isNotEmpty() == true) {

                val sortedBy = industryList.sortedWith(SubIndustryNameComparator())

                // a pending sub-industry id is moved to the top of the list
                if (DeepLinkHandler.subIndustryId!=null){
                    // Example: a sorted list [A, B, C] with subIndustryId matching C becomes [C,
                    // A, B]; if nothing matches, the sorted list is used as it is.
                    val subIndustryById = sortedBy.firstOrNull { it.id == DeepLinkHandler.subIndustryId }
                    if (subIndustryById!=null){
                        val mutableList = mutableListOf<SubIndustry>()
                        mutableList.addAll(sortedBy)
                        mutableList.remove(subIndustryById)
                        mutableList.add(0,subIndustryById)

                        ChangeIndustryActivity.showSubIndustries(activity, mutableList, false)
                        // In every branch allSubIndustries is set to the exact list passed to
                        // showSubIndustries, so both have the same order.
                        activity.allSubIndustries = mutableList
                    }else{
                        ChangeIndustryActivity.showSubIndustries(activity, sortedBy, false)
                        activity.allSubIndustries = sortedBy
                    }
                }else{
                    ChangeIndustryActivity.showSubIndustries(activity, sortedBy, false)
                    activity.allSubIndustries = sortedBy
                }

                activity.findViewById<EditText>(R.id.et_searchCountry).visibility = View.VISIBLE
                activity.findViewById<TypeWriterView>(R.id.typeWriterView).visibility =
                    View.VISIBLE
                activity.findViewById<TypeWriterView>(R.id.typeWriterView)
                    .animateText("Type - Jewelry, Pet Shop, Politician, Cloth Store..")
                activity.findViewById<ImageView>(R.id.iv_search_mic).visibility = View.VISIBLE
                // Hidden on every non-empty result, so the text does not stay visible after an
                // earlier empty one.
                activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility = View.VISIBLE
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

}

/*
 * Fills the sub-industry picker from the API. Processing continues only when
 * AppUtils.setLottieVisibility, which also receives View.GONE for the loader, returns true. An
 * empty or null list then shows the no-data text. Otherwise the list is sorted with
 * SubIndustryNameSortComparator and may be reordered so the deep-linked entry comes first. It is
 * then given to the activity, and the search controls appear. activity.industries always gets the
 * same list that refreshList gets, and error or validation replies only hide the loader.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.nitish.typewriterview.TypeWriterView

class SubIndustryCallback(private val activity: SubIndustrySelectActivity) : ApiCallback<SuperResponse<List<SubIndustry>>>() {
    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {
        val superResponse = response as SuperResponse<*>?
        val loader = activity.findViewById<View>(R.id.loader) as LottieAnimationView
        // Only a true result continues past this point. The next line forces superResponse with
        // !!, so a null response must not get that far.
        if (AppUtils.setLottieVisibility(loader, View.GONE, superResponse)) {
            val subIndustries = superResponse!!.response as Collection<SubIndustry>?
            if (subIndustries == null || subIndustries.isEmpty()) {
                val noDataFoundTextView = activity.findViewById<View>(R.id.noDataFoundTextView) as TextView
                noDataFoundTextView.visibility = View.VISIBLE
            } else {
                // sortedWith returns a new list and leaves the response's list unchanged.
                val industries = (superResponse.response as Iterable<SubIndustry>?)!!.sortedWith(SubIndustryNameSortComparator())
                if (DeepLinkHandler.subIndustryId != null) {
                    // Move the sub industry from the deep link to the top of the list
                    val selectedIndustry = industries.firstOrNull { it.id == DeepLinkHandler.subIndustryId }
                    if (selectedIndustry != null) {
                        val updatedIndustries = industries.toMutableList()
                        // remove drops the first element equal to the selected one before it is
                        // put back at index 0, so it is not listed twice.
                        updatedIndustries.remove(selectedIndustry)
                        updatedIndustries.add(
                            0,
                            selectedIndustry
                        )
                        activity.refreshList(updatedIndustries)
                        activity.industries = updatedIndustries
                    } else {
                        activity.refreshList(industries)
                        activity.industries = industries
                    }
                } else {
                    activity.refreshList(industries)
                    activity.industries = industries
                }
                val typeWriterView = activity.findViewById<View>(R.id.typeWriterView) as TypeWriterView
                typeWriterView.visibility = View.VISIBLE
                // The hint text is fixed in code, not read from string resources.
                typeWriterView.animateText("Type - Jewelry, Pet Shop, Politician, Cloth Store..")
                // Showing the search field and mic and hiding the no-data text here also clears
                // the screen left by an earlier empty result.
                val searchCountryEditText = activity.findViewById<View>(R.id.et_searchCountry) as EditText
                searchCountryEditText.visibility = View.VISIBLE
                val noDataFoundTextView =
                    activity.findViewById<View>(R.id.noDataFoundTextView) as TextView
                noDataFoundTextView.visibility = View.GONE
                val iv_search_mic = activity.findViewById<View>(R.id.iv_search_mic) as ImageView
                iv_search_mic.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A failure leaves any earlier list and controls as they were and only hides the loader.
     */
    override fun showErrorMessage(errorMessage: String) {
        val loader =
            activity.findViewById<View>(R.id.loader) as LottieAnimationView
        loader.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        val loader =
            activity.findViewById<View>(R.id.loader) as LottieAnimationView
        loader.visibility = View.GONE
    }
}

/*
 * Fills the activity's business and personal sub-industry lists from a server response and puts
 * each list in an IndustrySelectAdapter on its own RecyclerView. It then pre-selects entries taken
 * from the launching intent. The filtered lists and both adapters are stored on the activity, so
 * other code there can read the selection. On an error or a validation failure, the only effect is
 * that the loader overlay is hidden.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter2.IndustrySelectAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse

class IndustryListCallback(private val activity: PartnerCcTemplatePrerequisiteActivity) :
    ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(mSuccessResponse: SuperResponse<List<SubIndustry>>?) {
        if (mSuccessResponse != null) {
            // Entries whose industry is neither "Business" nor "Politician" land in neither list.
            // For example, three items tagged Business, Politician and Retail yield one item in
            // each list, and the Retail item is dropped.
            activity.businessSubIndustries = mSuccessResponse.response
                ?.filter { it.industry == "Business" }

            activity.personalSubIndustries = mSuccessResponse.response
                ?.filter { it.industry == "Politician" }

            // Both adapters are built only when the business list is non-null. That happens
            // whenever the response list itself is non-null, because both filters run over the
            // same list.
            activity.businessSubIndustries?.let {

                activity.businessIndustryAdapter = IndustrySelectAdapter(it) {

                }
                activity.findViewById<RecyclerView>(R.id.businessIndustryRecyclerview).adapter =
                    activity.businessIndustryAdapter

                activity.personalIndustryAdapter =
                    IndustrySelectAdapter(activity.personalSubIndustries!!) {

                    }
                activity.findViewById<RecyclerView>(R.id.personalIndustryRecyclerview).adapter =
                    activity.personalIndustryAdapter

            }
            // Without a "sub_industry_type" extra the method stops here, and both adapters keep no
            // pre-selection.
            val intentSubindustryList =
                activity.intent.getStringArrayListExtra("sub_industry_type")
                    ?: return

            val industryType = activity.intent.getStringExtra("industry");

            // Any industry value other than "Business", including a missing extra, takes the
            // personal branch.
            if (industryType == "Business") {
                // With select-all ticked, the selection is replaced by every id in the list, and
                // the intent's ids are not used.
                if (activity.findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked) {
                    val selectedSubIndustry = activity.businessSubIndustries!!.map { it.id }
                    activity.businessIndustryAdapter?.selectedIds?.clear()
                    activity.businessIndustryAdapter?.selectedIds?.addAll(selectedSubIndustry)
                } else {
                    activity.businessIndustryAdapter?.selectedIds?.addAll(
                        intentSubindustryList
                    )
                    activity.businessIndustryAdapter?.notifyDataSetChanged()
                }

            } else {
                if (activity.findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked) {
                    val selectedSubIndustry = activity.personalSubIndustries!!.map { it.id }
                    activity.personalIndustryAdapter?.selectedIds?.clear()
                    activity.personalIndustryAdapter?.selectedIds?.addAll(selectedSubIndustry)
                }else {
                    activity.personalIndustryAdapter?.selectedIds?.addAll(
                        intentSubindustryList
                    )
                    activity.personalIndustryAdapter?.notifyDataSetChanged()
                }
            }

        }
    }


    /**
     * Both failure paths only hide the loader; the lists and adapters keep whatever they held
     * before.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
    }
}

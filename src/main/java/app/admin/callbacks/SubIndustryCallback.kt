/*
 * Loads the subindustry list for SubCategoryAdminActivity and builds two selection lists from it.
 * The list is split into Business and Politician groups, and each group is shown by its own
 * IndustrySelectAdapter and RecyclerView with a different action. When the activity was opened
 * with saved "sub_industry_type" ids, those ids are marked as selected. If the matching select-all
 * box is ticked, every id is selected instead. A single selection on either side then triggers
 * that side's subcategory spinner update. The error paths only hide the loader.
 */
package app.admin.callbacks

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import app.ui.adapter2.IndustrySelectAdapter

class SubIndustryCallback(
    private val activity: SubCategoryAdminActivity
) : ApiCallback<SuperResponse<List<SubIndustry>>>() {

    override fun onSuccess(response: SuperResponse<List<SubIndustry>>?) {

        val superResponse = response as SuperResponse<*>? ?: return

        // Only subindustries whose industry is exactly "Business" or "Politician" are kept.
        // Anything else appears in neither list.
        val subIndustries =
            superResponse.response as List<SubIndustry>?

        activity.businessSubIndustries =
            subIndustries?.filter { it.industry == "Business" } as ArrayList<SubIndustry>?

        activity.personalSubIndustries =
            subIndustries?.filter { it.industry == "Politician" } as ArrayList<SubIndustry>?

        activity.businessSubIndustries?.let { list ->

            activity.businessIndustry =
                IndustrySelectAdapter(
                    list,
                    SubCategoryRefreshAction(activity)
                )

            // Business items use SubCategoryRefreshAction, while the personal adapter below uses
            // SubCategoryReloadAction.
            activity.findViewById<RecyclerView>(R.id.businessIndustryRecyclerview)
                .adapter = activity.businessIndustry

            // personalSubIndustries comes from the same non-null list as the business list, so it
            // is non-null whenever this block runs.
            activity.personalIndustry =
                IndustrySelectAdapter(
                    activity.personalSubIndustries!!,
                    SubCategoryReloadAction(activity)
                )

            activity.findViewById<RecyclerView>(R.id.personalIndustryRecyclerview)
                .adapter = activity.personalIndustry
        }

        // Selections are applied only when the launching intent carries a "sub_industry_type"
        // list. Without it, no ids are added here.
        val ids = activity.intent.getStringArrayListExtra("sub_industry_type")

        if (ids != null) {

            // The "industry" extra picks the side. Exactly "Business" goes to the business
            // adapter, and any other value, including a missing one, goes to the personal adapter.
            if (activity.intent.getStringExtra("industry") == "Business") {

                // With select-all ticked, the selection is replaced by every business subindustry
                // id. Otherwise the saved ids are added to whatever is already selected, and the
                // list is redrawn.
                if (activity.findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked) {

                    val all = activity.businessSubIndustries!!
                        .map { it.id }

                    activity.businessIndustry?.selectedIds?.clear()
                    activity.businessIndustry?.selectedIds?.addAll(all)

                } else {

                    activity.businessIndustry?.selectedIds?.addAll(ids)
                    activity.businessIndustry?.notifyDataSetChanged()
                }

            } else {

                // The personal side follows the same rule: a ticked select-all box replaces the
                // selection with every personal id, and otherwise the saved ids are added.
                if (activity.findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked) {

                    val all = activity.personalSubIndustries!!
                        .map { it.id }

                    activity.personalIndustry?.selectedIds?.clear()
                    activity.personalIndustry?.selectedIds?.addAll(all)

                } else {

                    activity.personalIndustry?.selectedIds?.addAll(ids)
                    activity.personalIndustry?.notifyDataSetChanged()
                }
            }

            // A spinner update runs only when exactly one id is selected on that side. For
            // example, ids ["a"] trigger the update, while ["a","b"] trigger nothing. Both
            // adapters must exist here, which requires the business list to have loaded.
            if (activity.personalIndustry!!.selectedIds.size == 1) {
                activity.updatePersonalSubCategorySpinner()
            }

            if (activity.businessIndustry!!.selectedIds.size == 1) {
                activity.updateBusinessSubCategorySpinner()
            }
        }
    }

    /**
     * Failures only hide the loader. The adapters and selections keep their previous state.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory)
            .visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory)
            .visibility = View.GONE
    }
}

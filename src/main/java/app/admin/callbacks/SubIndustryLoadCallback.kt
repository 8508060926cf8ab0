package app.admin.callbacks

import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SuperResponse
import fr.ganfra.materialspinner.MaterialSpinner

/**
 * Callback for loading and displaying sub-industry data into a MaterialSpinner.
 */
class SubIndustryLoadCallback(
    private val activity: SubCategoryAdminActivity, // Host activity
    private val spinner: MaterialSpinner?,          // Spinner to display sub-industries
    private val onLoaded: Function1<ArrayList<GetSubCategoryModel>, Unit> // Callback for loaded data
) : ApiCallback<SuperResponse<ArrayList<GetSubCategoryModel>>>() {

    /**
     * Called when the API call is successful.
     */
    override fun onSuccess(result: SuperResponse<ArrayList<GetSubCategoryModel>>?) {
        // May be null. The helper's result decides whether the !! below is reached.
        val response = result as SuperResponse<ArrayList<GetSubCategoryModel>>?

        // Hide the loader and continue only on a successful status
        if (AppUtils.setVisibilityAndStatus(activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory), View.GONE, response)) {

            // Parse the sub-industry list and keep entries whose cartoonCategory is 0
            val subIndustryList = (response!!.response as ArrayList<GetSubCategoryModel>?)?.filterTo(
                ArrayList()
            ) { it.cartoonCategory == 0 }

            // Extract names from the filtered list
            val names = subIndustryList?.map { it.sub_category_name }?.toMutableList()

            // names is null only when the response list is null. In that case no adapter is set
            // and onLoaded is never called.
            if (names != null) {
                // Create adapter for spinner
                val adapter = ArrayAdapter(activity, com.adbanao.R.layout.adapter_subcategory_admin, names)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // A null spinner skips only the UI updates. onLoaded still receives the list.
                spinner?.adapter = adapter

                // Show spinner if there are entries
                spinner?.visibility = if (names.isNotEmpty()) View.VISIBLE else View.GONE

                // Provide a copy of the filtered list to the callback
                onLoaded(ArrayList(subIndustryList!!))

                // Pre-select if template contains a pre-assigned industrySubCategory
                val template = activity.intent.getParcelableExtra<GetTemplatesModel>("template")
                // The id comes from the template passed in the intent, not from the loaded data.
                val preselectId = template?.industrySubCategory

                // Preselection needs both an id and a spinner; otherwise the spinner stays at its
                // default position.
                if (preselectId != null && spinner != null) {
                    // Gets the filtered list the adapter labels were built from, so list order
                    // matches spinner order.
                    spinner.postDelayed(SubCategorySpinnerSelector(subIndustryList, spinner, template), 500)
                }
            }
        }
    }

    /**
     * Called when API returns a failure message.
     */
    override fun showErrorMessage(errorMessage: String) {
        // Failures only hide the loader. onLoaded is never called and the spinner is left as it
        // was.
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
    }

    /**
     * Called when API returns a validation error.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Same as a failure: the loader is hidden and nothing is loaded.
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
    }
}

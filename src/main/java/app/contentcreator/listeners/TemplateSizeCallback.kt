/*
 * Builds the poster size choices for the prerequisite activity's spinner from the server's
 * template sizes. It stores the display strings in subCategoryNames and the raw list in
 * templateSizes. LayoutSelectListener later searches these strings to select a size by aspect
 * ratio. Errors leave the spinner unchanged.
 */
package app.contentcreator.listeners

import android.R.layout.simple_spinner_dropdown_item
import android.widget.ArrayAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize
import com.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class TemplateSizeCallback(private val activity: PartnerCcTemplatePrerequisiteActivity) :
    ApiCallback<SuperResponse<List<TemplateSize>>>() {

    override fun onSuccess(mSuccessResponse: SuperResponse<List<TemplateSize>>?) {
        // A slide show always gets the single size "1200*1200". Otherwise each size becomes
        // "width*height", so a width of 1080 and a height of 1920 give "1080*1920".
        activity.subCategoryNames = if (activity.intent.getBooleanExtra("slide_show_create", false)) {
            mutableListOf("1200*1200")
        } else {
            mSuccessResponse?.response?.map { "${it.getWidth()}*${it.getHeight()}" }
                ?.toMutableList()
        }
        // templateSizes keeps the full response even in the slide-show case, so there its indexes
        // need not line up with subCategoryNames.
        activity.templateSizes =
            mSuccessResponse?.response
        // A null name list, which comes from a missing response, means no adapter is set.
        activity.subCategoryNames?.let {
            ArrayAdapter(
                activity,
                R.layout.adapter_subcategory_admin,
                it
            ).also { subCategoryAdapter ->
                // Specify the layout to use when the list of choices appears
                subCategoryAdapter.setDropDownViewResource(simple_spinner_dropdown_item)
                // Apply the adapter to the spinner
                activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).adapter =
                    subCategoryAdapter
                // A size passed in as "aspect_ratio" is applied 500 ms later through
                // AspectRatioSpinnerSelector, after the adapter is set.
                if (activity.intent.getStringExtra("aspect_ratio") != null) {
                    activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).postDelayed(AspectRatioSpinnerSelector(activity), 500)
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

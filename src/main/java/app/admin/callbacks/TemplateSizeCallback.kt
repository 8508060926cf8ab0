/*
 * Fills the poster size spinner of SubCategoryAdminActivity with width*height strings. In
 * slide-show create mode the server list is ignored and only 1200*1200 is offered. An aspect_ratio
 * from the intent is converted from colon to asterisk form, added when missing, and selected 500
 * ms later by AspectRatioSpinnerSelector.
 */
package app.admin.callbacks

import android.widget.ArrayAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize
import com.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class TemplateSizeCallback(private val activity: SubCategoryAdminActivity) : ApiCallback<SuperResponse<List<TemplateSize>>>() {
    override fun onSuccess(response: SuperResponse<List<TemplateSize>>?) {
        // For example, a size with width 1080 and height 1920 becomes "1080*1920". Outside
        // slide-show mode, a null response gives null sizes and no adapter is set.
        val sizes = if (activity.intent.getBooleanExtra("slide_show_create", false))
            listOf("1200*1200")
        else
            response?.response?.map { size -> "${size.getWidth()}*${size.getHeight()}" }
            ?.toList()

        sizes?.let {
            val spinnerInput = ArrayList<String>()
            spinnerInput.addAll(it)
            // An intent ratio "4:5" is compared as "4*5" and appended only when absent, so it
            // never appears twice.
            if (activity.intent.getStringExtra("aspect_ratio") != null &&
                !it.contains(activity.intent.getStringExtra("aspect_ratio")!!.replace(":","*"))) {
                spinnerInput.add(activity.intent.getStringExtra("aspect_ratio")!!.replace(":","*"))
            }

            val adapter = ArrayAdapter(
                activity,
                R.layout.adapter_subcategory_admin,
                spinnerInput
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).adapter = adapter

            activity.intent.getStringExtra("aspect_ratio")?.let {
                activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).postDelayed(
                    AspectRatioSpinnerSelector(activity, spinnerInput), 500
                )
            }
        }

    }

    /**
     * Both failure paths show nothing and set no adapter.
     */
    override fun showErrorMessage(errorMessage: String) {
        
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
       
    }
}

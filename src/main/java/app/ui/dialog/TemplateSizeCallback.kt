/*
 * Turns the template sizes from the API into "width*height" strings and shows them in
 * IndustrySelectDialog's posterSizeSpinner. When the arguments carry "aspect_ratio",
 * AspectRatioSpinnerSelector runs with the same list 500 ms later, after the spinner already has
 * its adapter.
 */
package app.ui.dialog

import android.widget.ArrayAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize
import com.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class TemplateSizeCallback(private val dialog: IndustrySelectDialog) : ApiCallback<SuperResponse<List<TemplateSize>>>() {
    override fun onSuccess(result: SuperResponse<List<TemplateSize>>?) {

        // A width of 1080 and a height of 1920 become "1080*1920".
        val sizeValues = result?.response?.map {
            "${it.getWidth()}*${it.getHeight()}"
        }?.toList()

        // The strings are built first, but the views are touched only while the dialog is still
        // added and has a view.
        if (!dialog.isAdded || dialog.view == null) return
        sizeValues?.let {
            val adapter = ArrayAdapter(dialog.requireContext(), R.layout.adapter_subcategory_admin, it)
            // The closed spinner uses the adapter_subcategory_admin row, and its open list uses
            // the platform dropdown row.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            dialog.requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).adapter = adapter
            if (dialog.arguments?.getString("aspect_ratio") != null)
                dialog.requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).postDelayed({
                    AspectRatioSpinnerSelector(dialog, it).run()
                }, 500)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

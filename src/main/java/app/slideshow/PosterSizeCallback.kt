/*
 * Fills IndustryTypeDialog's poster size spinner from the template size API response. Sizes become
 * width*height strings with duplicates removed. If the dialog was opened with an old_aspect_ratio
 * argument, a SizeSpinnerSelectRunnable is posted to the spinner 100 ms after the adapter is set.
 */
package app.slideshow

import android.widget.ArrayAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize
import com.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class PosterSizeCallback(val fragment: IndustryTypeDialog) : ApiCallback<SuperResponse<List<TemplateSize>?>>() {
    override fun onSuccess(o: SuperResponse<List<TemplateSize>?>?) {
        // E.g. sizes 1080x1080, 1080x1920 and 1080x1080 give ["1080*1080", "1080*1920"]; a null
        // response skips the update.
        val list = o?.response
            ?.map { "${it.getWidth()}*${it.getHeight()}" }?.distinct()
        if (list != null) {
            val posterSizeAdapter =
                ArrayAdapter(fragment.requireContext(), R.layout.adapter_subcategory_admin, list)
            posterSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            fragment.requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).adapter =
                posterSizeAdapter
            fragment.arguments?.getString("old_aspect_ratio")?.let {
                fragment.requireView().findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).postDelayed(
                    SizeSpinnerSelectRunnable(list, it, fragment), 100
                )
            }
        }
    }

    /**
     * API and validation errors leave the spinner unchanged.
     */
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

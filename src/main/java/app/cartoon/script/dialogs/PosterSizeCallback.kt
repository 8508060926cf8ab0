/*
 * Fills the poster size spinner from the server's template sizes, shown as width*height text. Two
 * exact size strings are left out, and when the intent carries aspect_ratio an
 * AspectRatioSelectRunnable with the filtered list is posted on the spinner to run after 500 ms.
 */
package app.cartoon.script.dialogs

import android.widget.ArrayAdapter
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize
import com.adbanao.R
import app.network.ApiCallback
import fr.ganfra.materialspinner.MaterialSpinner

class PosterSizeCallback(
    private val activity: CreateScriptDetailsActivity
) : ApiCallback<SuperResponse<List<TemplateSize>>>() {
    override fun validationError(error: Map<*, *>) {
    }

    override fun onSuccess(body: SuperResponse<List<TemplateSize>>?) {
        val res = body as SuperResponse<*>?
        val sizes = (res?.response as List<TemplateSize>?)?.map { "${it.getWidth()}*${it.getHeight()}" }
        val ignore = setOf("2400*2400", "2480*3507")
        val finalSizes = sizes?.filter { it !in ignore }
        // A null response leaves the spinner without a new adapter.
        finalSizes?.let {
            val adapter = ArrayAdapter(activity, R.layout.adapter_subcategory_admin, it)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).adapter = adapter
            activity.intent.getStringExtra("aspect_ratio")?.let { aspect ->
                activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.posterSizeSpinner).postDelayed(
                    AspectRatioSelectRunnable(activity, it),
                    500
                )
            }
        }
    }

    override fun showErrorMessage(msg: String) {
    }

}

/*
 * Fills the designer spinner on the template prerequisite screen from the server's designer list.
 * The names go into an ArrayAdapter, and the full models are stored on the activity in the same
 * order. If the intent names a designer, that entry is selected after a short delay.
 */
package app.contentcreator.listeners

import android.widget.ArrayAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.DesignerModel
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class DesignerListCallback(
    private val activity: PartnerCcTemplatePrerequisiteActivity
) : ApiCallback<SuperResponse<List<DesignerModel?>?>>() {

    override fun onSuccess(body: SuperResponse<List<DesignerModel?>?>?) {
        // Stays empty when the body or its response is null, so the spinner shows no designers.
        val items = arrayListOf<String>()
        (body?.response as List<DesignerModel>?)?.let { list ->
            items.addAll((list.map { model ->
                model.designerName
            }).toList())
        }

        // Keeps the models on the activity in the same order as the names in the items list.
        activity.designers = body?.response as List<DesignerModel>?
        val adapter = ArrayAdapter(
            activity,
            R.layout.adapter_subcategory_admin, items
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.desinerSpinner).adapter = adapter
        // Preselection happens only when a "designer_name" extra was passed in.
        if (activity.intent.getStringExtra("designer_name") != null) {
            val selectedIndex = items.indexOfFirst { item ->
                item == activity.intent.getStringExtra("designer_name")
            }
            // Selects the item after 500 ms at the found index plus one; for example, index 2
            // selects position 3. A missing name gives -1 and therefore position 0.
            activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.desinerSpinner).postDelayed(
                { activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.desinerSpinner).setSelection(selectedIndex + 1) },
                500
            )
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

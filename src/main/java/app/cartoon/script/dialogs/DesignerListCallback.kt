/*
 * Fills the designer spinner from the server's designer list and keeps that list on the activity,
 * so spinner positions index into it. When the launching intent carries designer_name, a
 * DesignerSelectRunnable with a copy of the names is posted on the spinner to run after 500 ms.
 */
package app.cartoon.script.dialogs

import android.widget.ArrayAdapter
import com.alvovan.adbanao.admin.model.DesignerModel
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import app.network.ApiCallback
import fr.ganfra.materialspinner.MaterialSpinner

class DesignerListCallback(
    private val activity: CreateScriptDetailsActivity
) : ApiCallback<SuperResponse<List<DesignerModel?>?>>() {
    override fun validationError(error: Map<*, *>) {
    }

    override fun onSuccess(body: SuperResponse<List<DesignerModel?>?>?) {
        val res = body as SuperResponse<*>?
        val names = (res?.response as List<DesignerModel>?)?.map { it.designerName }?.toMutableList() ?: mutableListOf()
        activity.designers = res?.response as List<DesignerModel>?
        val adapter = ArrayAdapter(
            activity, R.layout.adapter_subcategory_admin, names
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.desinerSpinner).adapter = adapter
        activity.intent.getStringExtra("designer_name")?.let {
            activity.findViewById<MaterialSpinner>(com.alvovan.adbanao.R.id.desinerSpinner).postDelayed(
                DesignerSelectRunnable(activity, ArrayList(names)),
                500
            )
        }
    }

    override fun showErrorMessage(msg: String) {
    }

}

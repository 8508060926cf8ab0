/*
 * Handles a successful fetch of a full cartoon template. The "info" action hands the template to
 * the result callback; any other action prepares it with TemplateUtils and opens the script
 * details screen, passing the template and several of its fields as extras. For "copy", the id is
 * cleared before launch, so the screen gets the template without an id. Validation and error
 * callbacks do nothing.
 */
package app.ui.adapter

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import app.network.ApiCallback
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson
import unnamed.CartoonAllData
import unnamed.TemplateUtils

class CartoonTemplateCallback(
    private val action: String,
    private val resultCallback: (CartoonAllData)->Unit,
    private val host:SubCategoryAdapter5
):ApiCallback<SuperResponse<CartoonAllData>>() {
    override fun onSuccess(model: SuperResponse<CartoonAllData>?) {
        // A null model or null payload ends the call silently: no callback runs and no screen
        // opens.
        val template = model?.response ?: return

        if(action=="info"){

            resultCallback(template)

        }else{

            TemplateUtils.prepare(template)

            val intent = Intent(host.context, CreateScriptDetailsActivity::class.java)
            if(action=="copy"){
                // The id is cleared after prepare and before the extras are written, so both the
                // logged JSON and the parcelled template carry a null id.
                template.id = null

            }
            Log.e("cartoon_template", Gson().toJson(template))

            // The cast selects the Parcelable overload of putExtra for the whole template; the
            // separate extras below repeat single fields of it.
            intent.putExtra("cartoon_template", template as Parcelable)
            intent.putExtra("aspect_ratio", template.aspect_ratio)
            intent.putExtra("template_name", template.template_name)
            intent.putExtra("caption", template.caption)
            intent.putExtra("industry", template.industry)
            intent.putExtra("designer_name", template.designer_name)
            intent.putExtra("designer_id", template.designer_id)
            intent.putExtra("language", template.language)
            intent.putExtra("language_id", template.language_id)

            host.context.startActivity(intent)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}

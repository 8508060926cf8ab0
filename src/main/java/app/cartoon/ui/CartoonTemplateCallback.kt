/*
 * Receives a full cartoon template for the subcategory list screen and opens
 * CreateScriptDetailsActivity with it. The search loader is hidden whatever the outcome. On
 * success the data goes through TemplateUtils.prepare and loses its id when the action is "copy".
 * It is then sent both whole under "cartoon_template" and as separate fields. Error and validation
 * replies show a try-again snackbar on the root view.
 */
package app.cartoon.ui

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson
import unnamed.CartoonAllData
import unnamed.TemplateUtils

class CartoonTemplateCallback constructor(private val activity: CartoonSubcategoryListActivity,
                                          private val action: String) : ApiCallback<SuperResponse<CartoonAllData>>() {

    override fun onSuccess(response: SuperResponse<CartoonAllData>?) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
        if (response != null) {
            val allData = response.response
            if (allData != null) {
                // Preparation runs before the id is cleared and before serialising, so whatever it
                // changes shows in both the log and the intent extras.
                TemplateUtils.prepare(allData)
                val intent =
                    Intent(activity, CreateScriptDetailsActivity::class.java)
                // A copy is saved as a new template, so it must not carry the original id
                if (action == "copy") {
                    // Any other action string, such as "edit", keeps the id unchanged.
                    allData.id = null
                }
                Log.e("cartoon_template", Gson().toJson(allData))
                // The separate extras are read from the same object after the copy check, so they
                // repeat fields that the whole template already carries.
                intent.putExtra("cartoon_template", allData)
                intent.putExtra("aspect_ratio", allData.aspect_ratio)
                intent.putExtra("template_name", allData.template_name)
                intent.putExtra("caption", allData.caption)
                intent.putExtra("industry", allData.industry)
                intent.putExtra("designer_name", allData.designer_name)
                intent.putExtra("designer_id", allData.designer_id)
                intent.putExtra("language", allData.language)
                intent.putExtra("language_id", allData.language_id)
                // Request code 2 is how the activity's result handling tells this script screen's
                // result apart from others.
                activity.startActivityForResult(intent, 2)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        val rootView = activity.findViewById<RelativeLayout>(R.id.rootView)
        showSnackbar(rootView, activity.getString(com.adbanao.R.string.try_again))
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        val rootView = activity.findViewById<RelativeLayout>(R.id.rootView)
        showSnackbar(rootView, activity.getString(com.adbanao.R.string.try_again))
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }
}

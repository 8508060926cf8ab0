/*
 * Applies translated text returned by the server to the text elements of the prerequisite screen's
 * layout template, then hides the loader. Every outcome (success, a false status, an error or a
 * validation failure) ends by calling the supplied callback, so the caller can continue whatever
 * the result.
 */
package app.contentcreator.listeners

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.TranslateContent
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.SuperResponse

class PrerequisiteTextCallback(
    private val activity: PartnerCcTemplatePrerequisiteActivity,
    private val callback: () -> Unit,
    private val positions: List<String>
) : ApiCallback<SuperResponse<List<TranslateContent?>?>>() {

    override fun onSuccess(body: SuperResponse<List<TranslateContent?>?>?) {
        // The loader is hidden before the body is checked, so it disappears even when the status
        // is false.
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
        if (body != null && body.isStatus) {
            // Requires layoutTemplate and its text list to be non-null, and positions to hold at
            // least two integer strings; otherwise the !! or the toInt call throws.
            val model = body.response as List<TranslateContent>?
            model?.let {
                // Each item with non-empty text overwrites the first text element whose positionX
                // times positions[0] equals its posX and whose positionY times positions[1] equals
                // its posY. For example, positionX 0.5 with a width of 1080 matches posX 540.
                // Items with no match are skipped.
                for (i in 0 until it.size) {
                    if (it[i].text.isNotEmpty())
                        activity.layoutTemplate!!.text!!.firstOrNull { model ->
                            (model.positionX * positions[0].toInt()) ==
                                    it[i].posX && (model.positionY * positions[1].toInt()) ==
                                    it[i].posY
                        }?.text = it[i].text
                }
            }
            callback()
        } else {
            // A null body or a body without a message falls back to a generic text.
            val message = body?.message ?: "Something went wrong"
            Toast.makeText(
                activity,
                message,
                Toast.LENGTH_LONG
            ).show()
            callback()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        Toast.makeText(
            activity,
            "Something went wrong",
            Toast.LENGTH_LONG
        ).show()
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
        callback()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        Toast.makeText(
            activity,
            "Something went wrong",
            Toast.LENGTH_LONG
        ).show()
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility =
            View.GONE
        callback()
    }
}

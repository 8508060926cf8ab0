/*
 * API callback for the caption templates request. On a non-empty success it fills recyclerCaption
 * with a horizontal CaptionAdapter whose copy action is TemplateCopyAction. It then switches the
 * dialog from the single-caption section to the template list. Errors and validation failures
 * leave the dialog unchanged.
 */
package app.cartoon.player

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplate
import com.alvovan.adbanao.model.SuperResponse

import app.network.ApiCallback
import app.ui.adapter.CaptionAdapter

class TemplatesCallback(private val dialog: TemplatePreviewDialog) : ApiCallback<SuperResponse<List<MessageTemplate?>?>>() {

    override fun onSuccess(response: SuperResponse<List<MessageTemplate?>?>?) {
        response?.response?.let {
            val messageList = it as List<MessageTemplate>
            // A null or empty list leaves the views exactly as onViewCreated set them.
            messageList
                .takeIf { templates -> templates.isNotEmpty() }
                ?.let { templates ->
                    try {
                        // The adapter gets its own mutable copy rather than the response list.
                        val templateList = mutableListOf<MessageTemplate>()
                        templateList.addAll(templates)
                        //create and set a linear layout manager to the recycler view
                        val layoutManager = LinearLayoutManager(dialog.context, LinearLayoutManager.HORIZONTAL, false)
                        dialog.requireView().findViewById<RecyclerView>(R.id.recyclerCaption).layoutManager = layoutManager
                        //set a caption template adapter showing the list to the recycler view
                        dialog.requireView().findViewById<RecyclerView>(R.id.recyclerCaption).adapter =
                            CaptionAdapter(templateList, TemplateCopyAction(dialog))

                        // These four changes undo the caption visibility set in onViewCreated, so
                        // only the template list and its label stay visible.
                        dialog.requireView().findViewById<TextView>(R.id.txtHashtagLable).visibility = View.GONE
                        dialog.requireView().findViewById<LinearLayout>(R.id.linear_caption).visibility = View.GONE
                        dialog.requireView().findViewById<RecyclerView>(R.id.recyclerCaption).visibility = View.VISIBLE
                        dialog.requireView().findViewById<TextView>(R.id.txtCaptionTemplateLable).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * Server errors and validation errors are ignored, so the dialog keeps its single-caption
     * layout.
     */
    override fun showErrorMessage(errorMessage: String) = Unit
    override fun validationError(validationErrorResponse: Map<*, *>) = Unit

}

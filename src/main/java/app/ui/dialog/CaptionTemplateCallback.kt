/*
 * Fills the caption-template list of TemplatePreviewDialog when a request succeeds. It then hides
 * the hashtag label and the caption panel and shows the caption list with its label. Errors, a
 * null response and an empty or null list all leave the views as they were.
 */
package app.ui.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.CaptionAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplate
import com.alvovan.adbanao.model.SuperResponse

class CaptionTemplateCallback(private val fragment: TemplatePreviewDialog
) : ApiCallback<SuperResponse<List<MessageTemplate?>?>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) { }

    override fun onSuccess(superResponse: SuperResponse<List<MessageTemplate?>?>?) {

        if (superResponse != null) {
            val messageTemplateArrayList = superResponse.response as List<MessageTemplate>?

            if (messageTemplateArrayList != null && !messageTemplateArrayList.isEmpty()) {
                try {
                    // Copies the items into a new mutable list for CaptionAdapter.
                    val messageTemplateList: MutableList<MessageTemplate> = ArrayList()
                    messageTemplateList.addAll(messageTemplateArrayList)

                    // No context check guards this call. If the fragment has no view, requireView
                    // throws IllegalStateException, which the catch below absorbs.
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerCaption).layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerCaption).adapter = CaptionAdapter(messageTemplateList, CaptionTemplateClickListener(fragment))

                    fragment.requireView().findViewById<TextView>(R.id.txtHashtagLable).visibility = View.GONE
                    fragment.requireView().findViewById<LinearLayout>(R.id.linear_caption).visibility = View.GONE
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerCaption).visibility = View.VISIBLE
                    fragment.requireView().findViewById<TextView>(R.id.txtCaptionTemplateLable).visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

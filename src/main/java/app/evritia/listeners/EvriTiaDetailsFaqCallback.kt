/*
 * Fills the FAQ section of EvriTiaDetailsActivity from the FAQ categories response. Only the
 * category whose faq_category_id is 7 is shown, through a FaqAdapter, and both error callbacks do
 * nothing.
 */
package app.evritia.listeners

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FaqAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity
import com.alvovan.adbanao.model.FaqCategory
import com.alvovan.adbanao.model.SuperResponse

class EvriTiaDetailsFaqCallback (private val activity: EvriTiaDetailsActivity) : ApiCallback<SuperResponse<List<FaqCategory>>>() {

    override fun onSuccess(result: SuperResponse<List<FaqCategory>>?) {
        result as SuperResponse<List<FaqCategory>>?
        val faqList = result?.response
        faqList?.isEmpty()
        // A null response list throws here. When no category has id 7, or its faqs are null, the
        // section's visibility is left as it was.
        val category7 = faqList!!.firstOrNull { it.faq_category_id == 7 }
        category7?.faqs?.let {
            activity.findViewById<TextView>(R.id.faqTextView).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.recyclerProFaq).visibility = View.GONE
            activity.findViewById<TextView>(R.id.faqTextView).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recyclerProFaq).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recyclerProFaq).adapter = FaqAdapter(it)
        }
    }

    /**
     * Validation and message errors leave the FAQ section unchanged.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }
}

/*
 * Receives FAQ categories from the API and publishes the questions of one category to
 * FaqViewModel; errors are ignored.
 */
package app.api.tasks

import app.network.ApiCallback
import com.alvovan.adbanao.model.FaqCategory
import com.alvovan.adbanao.model.SuperResponse

class FaqCategoryCallback(private val viewModel: FaqViewModel) : ApiCallback<SuperResponse<List<FaqCategory>?>>() {
    override fun onSuccess(superResponse: SuperResponse<List<FaqCategory>?>?) {
        superResponse?.response?.isEmpty()
        (superResponse?.response?.find { it.faq_category_id == 10 }?.faqs)?.let {
            viewModel.faqs.value = it
        }
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

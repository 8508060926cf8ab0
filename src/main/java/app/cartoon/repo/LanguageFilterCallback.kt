/*
 * Turns a raw list response into one page for the cartoon list callback, keeping only items in the
 * preferred languages; errors pass through unchanged.
 */
package app.cartoon.repo

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import kotlin.jvm.internal.Ref

internal class LanguageFilterCallback(
    private val callback: ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>,
    private val currentPage: Int,
    private val languageFilter: Ref.ObjectRef<List<String>?>
) : ApiCallback<Any>() {
    override fun onSuccess(value: Any?) {
        val response = value as SuperResponse<*>?
        val converted = SuperResponse<PaginatedResponse<CartoonListData>>()
        converted.message = response?.message
        // A null response still reaches the callback, with isStatus false and no page set.
        converted.isStatus = response?.isStatus ?: false
        (response?.response as List<CartoonListData>?)?.let { data ->
            val paginated = PaginatedResponse<CartoonListData>()
            // lastPage goes one past currentPage when the server sent 32 or more items, counted
            // before filtering, so a page thinned by the filter still lets paging go on.
            paginated.lastPage = if (data.size >= 32) currentPage + 1 else currentPage
            // The filter is read from the shared reference when the response arrives; null keeps
            // every item.
            paginated.data = data.filter { item ->
                languageFilter.element?.contains(item.language) != false
            }
            converted.response = paginated
        }
        callback.onSuccess(converted)
    }

    override fun showErrorMessage(errorMessage: String) {
        callback.showErrorMessage(errorMessage)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        callback.validationError(validationErrorResponse)
    }
}

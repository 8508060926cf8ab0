/*
 * Wraps a raw list response as one page for the cartoon list callback, with no language filtering;
 * errors are forwarded unchanged.
 */
package app.cartoon.repo

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

internal class PaginatedCartoonCallback(
    private val callback: ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>,
    private val currentPage: Int
) : ApiCallback<Any>() {
    override fun onSuccess(value: Any?) {
        val response = value as SuperResponse<*>?
        val converted = SuperResponse<PaginatedResponse<CartoonListData>>()
        converted.message = response?.message
        // With a null response the callback still runs, with isStatus false and no page attached.
        converted.isStatus = response?.isStatus ?: false
        (response?.response as List<CartoonListData>?)?.let { data ->
            val paginated = PaginatedResponse<CartoonListData>()
            // Here a full page is 12 items: page 3 with 12 items gives lastPage 4, while page 3
            // with 7 items gives 3.
            paginated.lastPage = if (data.size >= 12) currentPage + 1 else currentPage
            paginated.data = data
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

/*
 * Handles one page of search results for a query and pushes them into one row of CategoryAdapter2.
 * On success it caches the first page under the query and hides the row's loader. It then either
 * shows the no-data text, or records the last page, reveals the row's list and appends the items
 * through addLottieItems. The validation and error hooks do nothing, so those paths leave the
 * row's views as they were.
 */
package app.ui.adapter

import android.util.Log
import androidx.core.view.isVisible
import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

class SearchCallback(
    private val pageNumber: Int,
    private val searchAdapter: CategoryAdapter2,
    private val query: String,
    private val holder: CategoryAdapter2.CategoryViewHolder
) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {

    override fun onSuccess(response: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {

        // Only page 1 is cached, and this happens before the status check, so a first page with a
        // false status is stored too.
        if (pageNumber == 1) {
            response?.response?.let {
                searchAdapter.lottieResponses[query] = it
            }
        }

        Log.e("SearchAdapter", "here else t.restposne before")

        response?.let {
            // A null body returns here before the loader is hidden.
            val paginated = it.response as PaginatedResponse<*>? ?: return

            Log.e("SearchAdapter", "here else t.restposne ${paginated.data.size} ${it.isStatus} ")

            holder.loaderLayout.isVisible = false

            if (!it.isStatus) {
                return
            }

            if (paginated.data.isNullOrEmpty()) {
                Log.e("SearchAdapter", "here else pageNumber $pageNumber ")
                // An empty later page ends quietly; only an empty first page shows the no-data
                // text.
                if (pageNumber == 1) {
                    holder.noDataText.isVisible = true
                }
                return
            }

            holder.noDataText.isVisible = false

            Log.e("SearchAdapter", "here else if status ${it.isStatus} ")

            holder.lastPage = (it.response as PaginatedResponse<*>?)?.lastPage!!
            holder.recyclerView.isVisible = true

            val response = it.response as PaginatedResponse<LottieVideoModel>
            searchAdapter.addLottieItems(holder, response.data)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}
}

/*
 * Handles one page of lottie videos loaded for a HomeAdapter subcategory row. Page 1 is cached by
 * key, and the row is then shown and fed items, or hidden, depending on what came back. The page
 * number, cache key and holder are fixed per request, so each callback serves one page.
 */
package app.ui.adapter

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel

class TemplatePageCallback(
    val requestPage: Int,
    val presenter: HomeAdapter,
    val key: String,
    val pageHolder: HomeAdapter.SubcategoryHolder,
) : ApiCallback<SuperResponse<PaginatedResponse<LottieVideoModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<LottieVideoModel>>?) {

        // Only the first page goes into lottieCache under key, and it is stored even when the
        // response status is false.
        if (requestPage == 1 && superResponse != null) {
            val paginatedResponse = superResponse.response
            if (paginatedResponse != null) {
                presenter.lottieCache.put(
                    key,
                    paginatedResponse
                )
            }
        }

        // The loader is hidden and onLoadComplete fires for any non-null paginated response,
        // whatever its status. A null response leaves the loader showing.
        if (superResponse != null && superResponse.response != null) {
            pageHolder.loaderView.setVisibility(View.GONE)
            presenter.callback.onLoadComplete()
            if (superResponse.isStatus) {
                val pr = superResponse.response as PaginatedResponse<LottieVideoModel>
                if (pr.data != null && !pr.data.isEmpty()
                    && !(superResponse.response as PaginatedResponse<LottieVideoModel>).data.isEmpty()
                ) {
                    pageHolder.container.setVisibility(View.VISIBLE)
                    // lastPage must be non-null here, because !! throws NullPointerException on
                    // null.
                    pageHolder.lastPage = superResponse.response?.lastPage!!
                    pageHolder.recyclerView.setVisibility(View.VISIBLE)
                    presenter.appendLottieItems(
                        pageHolder,
                        (superResponse.response as PaginatedResponse<LottieVideoModel>).data
                    )
                    return
                }

                // Empty or null data on a later page changes nothing, so rows already shown stay.
                // A false status likewise only hides the loader.
                if (requestPage == 1) {
                    // No data on first page — hide container
                    pageHolder.container.removeAllViews()
                    pageHolder.container.setVisibility(View.GONE)
                    pageHolder.recyclerView.setVisibility(View.GONE)
                }
            }
        }
    }


    /**
     * Errors leave the loader visible and the row unchanged, since neither override touches the
     * holder.
     */
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

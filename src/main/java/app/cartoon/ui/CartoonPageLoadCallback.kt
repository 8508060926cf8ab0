/*
 * Applies one page of the paginated cartoon list to the subcategory list screen. The loader is
 * hidden whatever the outcome. On success, page 1 replaces the activity's items and toggles the
 * empty-state text, and later pages append. The server's last page number is stored in pageNumber,
 * which CartoonPaginationScrollListener checks before it advances currentPage.
 */
package app.cartoon.ui

import android.view.View
import android.widget.TextView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class CartoonPageLoadCallback(
    private val activity: CartoonSubcategoryListActivity,
    private val page: Int
) : ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>() {
    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<CartoonListData>>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        if (superResponse != null) {
            val paginatedResponse = superResponse.response
            if (paginatedResponse != null) {
                // Only the first page clears the list and sets the empty text, so an empty later
                // page leaves the earlier items and the text as they were.
                if (page == 1) {
                    activity.items.clear()
                    activity.findViewById<TextView>(R.id.noDataFoundTextView).visibility =
                        if (paginatedResponse.data.isEmpty()) View.VISIBLE else View.GONE
                }
                activity.items.addAll(paginatedResponse.data)
                // This is overwritten on every page, e.g. a lastPage of 5 lets scrolling advance
                // currentPage up to 5.
                activity.pageNumber = paginatedResponse.lastPage
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}

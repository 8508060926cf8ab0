/*
 * Handles the server reply for one page of cartoon posters in a SubCategoryAdapter5 row, as
 * requested by loadCartoonPage. A page-1 reply with a true status is kept in cartoonCache under
 * the subcategory id. Non-empty data then shows the card, updates the holder's lastPage and is
 * appended through addCartoonPosters with the page number.
 */
package app.ui.adapter

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse

class CartoonCallback(
    private val holder: SubCategoryAdapter5.ViewHolder,
    private val page: Int,
    private val scrollableFragment: SubCategoryAdapter5,
    private val subCategoryId: String,
) :
    ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>() {
    /**
     * Page 1 is cached only when isStatus is true, and is later read back by loadCartoonPage.
     * A page-1 response with a false status is not stored.
     */
    override fun onSuccess(response: SuperResponse<PaginatedResponse<CartoonListData>>?) {
        if (page == 1 && response != null && response.isStatus) {
            val paginatedResponse = response.response
            if (paginatedResponse != null) {
                scrollableFragment.cartoonCache[subCategoryId] = paginatedResponse
            }
        }
        // A null reply or a null body changes nothing here, so the loader stays visible as
        // loadCartoonPage left it.
        if (response != null && (response.response as PaginatedResponse<*>?) != null) {
            holder.loaderLayout.visibility = View.GONE
            // With a false status the loader is hidden, but the card keeps its current visibility.
            if (response.isStatus) {
                val data = response.response!!.data
                if (!data.isNullOrEmpty()) {
                    if (response.response!!.data.size > 0) {
                        holder.posterCard.visibility = View.VISIBLE
                        holder.lastPage =
                            response.response?.lastPage!!
                        holder.posterRecycler.visibility = View.VISIBLE
                        scrollableFragment.addCartoonPosters(holder,
                            response.response!!.data,
                            page)
                        return
                    }
                }
                // Reached with a true status and no items. On page 1 the card is hidden so the
                // empty row disappears; an empty later page leaves the items already shown.
                if (page == 1) {
                    holder.posterCard.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both failure paths only hide the loader. Items, card and any cached page 1 are left
     * untouched.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        holder.loaderLayout.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        holder.loaderLayout.visibility = View.GONE
    }
}

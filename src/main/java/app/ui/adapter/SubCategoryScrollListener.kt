/*
 * Loads further pages of one sub-category's list as the user scrolls. It picks CategoryAdapter2's
 * cartoon loader or template loader from the sub-category's cartoonCategory flag.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.model.GetSubCategoryModel

class SubCategoryScrollListener(
    linearLayoutManager: LinearLayoutManager,
    private val subCategoryAdapter: CategoryAdapter2,
    private val showAd: Boolean,
    private val categoryViewHolder: CategoryAdapter2.CategoryViewHolder,
    private val subCategoryModel: GetSubCategoryModel,
    visibleThreshold: Int,
) : ResettableEndlessScrollListener(linearLayoutManager, visibleThreshold) {

    override fun onLoadMore(current_page: Int) {
        // Pages past the holder's lastPage are ignored, so with lastPage 3 a request for page 4
        // does nothing. subCategory_id must be non-null whenever a page is loaded.
        if (current_page <= categoryViewHolder.lastPage) {
            // Only a cartoonCategory of exactly 1 uses the cartoon loader; any other value loads
            // templates.
            if (subCategoryModel.cartoonCategory != 1) {
                subCategoryAdapter.loadTemplatePage(
                    showAd, categoryViewHolder, subCategoryModel.subCategory_id!!, current_page)
            } else {
                subCategoryAdapter.loadCartoonPage(showAd, categoryViewHolder, subCategoryModel.subCategory_id!!, current_page);

            }
        }
    }
}

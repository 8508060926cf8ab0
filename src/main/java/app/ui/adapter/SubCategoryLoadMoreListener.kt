/*
 * Endless-scroll listener for one HomeAdapter subcategory row. When the base listener asks for the
 * next page, it calls HomeAdapter's cartoon or template loader for the captured model's
 * subCategory_id. Pages past the holder's lastPage are skipped.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.model.GetSubCategoryModel

class SubCategoryLoadMoreListener(
    private val owner: HomeAdapter,
    private val isCartoon: Boolean,
    private val subcategoryHolder: HomeAdapter.SubcategoryHolder,
    private val model: GetSubCategoryModel,
    layoutManager: LinearLayoutManager,
    visibleThreshold: Int
) :
    ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
    override fun onLoadMore(nextPage: Int) {
        val (isCartoon, viewHolder1, model1) = Triple(
            isCartoon, subcategoryHolder,
            model
        )
        // lastPage is read at call time. For example, lastPage 2 makes a request for page 3 do
        // nothing.
        if (nextPage <= viewHolder1.lastPage) {
            // cartoonCategory 1 selects the cartoon loader, and any other value selects the
            // template loader. A null subCategory_id makes the !! throw.
            when (model1.cartoonCategory) {
                1 -> owner.loadCartoonSubcategory(isCartoon,viewHolder1, model1.subCategory_id!!,nextPage)
                else ->owner.loadTemplateSubcategory(isCartoon,viewHolder1, model1.subCategory_id!!,nextPage)

            }
        }
    }
}

/*
 * Endless-scroll listener for one SubCategoryAdapter5 row. When the base listener asks for the
 * next page, it reads that row's model at the position fixed at construction. It then asks the
 * adapter to load the page from the cartoon or the sort source, as long as the page does not pass
 * the holder's lastPage.
 */
package app.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.model.GetSubCategoryModel

class CategoryLoadMoreListener(
    layoutManager: LinearLayoutManager,
    private val adapter: SubCategoryAdapter5,
    private val isCartoon: Boolean,
    private val viewHolder: SubCategoryAdapter5.ViewHolder,
    private val position: Int,
    visibleThreshold: Int
) :
    ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
    override fun onLoadMore(nextPage: Int) {
        val (isCartoon, viewHolder1, position) = Triple(
            isCartoon, viewHolder,
            position
        )
        // The position never changes after construction. The cast throws if the item at that index
        // is not a GetSubCategoryModel.
        val model = adapter.categorySocialList[position] as GetSubCategoryModel
        // lastPage is read at call time. For example, with lastPage 3 a request for page 4 loads
        // nothing.
        if (nextPage <= viewHolder1.lastPage) {

            // cartoonCategory 1 selects the cartoon loader, and any other value, null included,
            // selects the sort loader. subCategory_id must be non-null or the !! throws.
            when (model.cartoonCategory) {
                1 -> adapter.loadCartoonPage(
                    isCartoon,
                    viewHolder1,
                    model.subCategory_id!!,
                    nextPage
                )

                else -> adapter.loadSortPage(
                    isCartoon,
                    viewHolder1,
                    model.subCategory_id!!,
                    nextPage
                )
            }
        }
    }
}

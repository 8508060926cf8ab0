/*
 * Adapts a subcategory callback for a HomeAdapter row, opening the clicked subcategory with the
 * row view's context.
 */
package app.ui.adapter

import com.alvovan.adbanao.model.GetSubCategoryModel

class SubCategoryClickAction(
    private val adapter: HomeAdapter,
    private val holder: HomeAdapter.CategoryHolder) : Function1<GetSubCategoryModel, Unit> {

    override operator fun invoke(it: GetSubCategoryModel) {
        val context = holder.itemView.context
        adapter.openSubcategory(context, it)
    }
}

/*
 * Passes a tapped subcategory to HomeAdapter.openSubcategory, using the context of the row's item
 * view.
 */
package app.ui.adapter

import com.alvovan.adbanao.model.GetSubCategoryModel

internal class SubCategoryClickHandler2(
    private val presenter: HomeAdapter,
    private val holder: SubCategoryAdapter.SubCategoryViewHolder
) : Function1<GetSubCategoryModel, Unit> {
    override fun invoke(model: GetSubCategoryModel) {
        val context = holder.itemView.context
        presenter.openSubcategory(context, model)
    }

}

package app.ui.adapter

import com.alvovan.adbanao.model.GetSubCategoryModel

class SubCategoryClickHandler(
    private val presenter: HomeAdapter,
    private val holder: HomeAdapter.CategoryHolder
) : ((Any?) -> Unit) {
    /**
     * p1 must be a GetSubCategoryModel. null or any other type throws ClassCastException, because
     * the cast is to a non-null type.
     */
    override fun invoke(p1: Any?) {
        presenter.openSubcategory(holder.itemView.context, p1 as GetSubCategoryModel)
    }
}

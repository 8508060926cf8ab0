/*
 * Poster callback for a HomeAdapter sub-category row that reacts only to item taps; edit, delete,
 * copy and info do nothing. A tap gathers the row's CartoonListData items and forwards them to the
 * owner's callback, together with the tapped template, the paging state and the sub-category id.
 */
package app.ui.adapter

import app.cartoon.adapter.CartoonPosterAdapter.PosterCallback
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.GetSubCategoryModel

class SubCategoryTemplateActionListener(
    private val holder: HomeAdapter.SubcategoryHolder,
    private val owner: HomeAdapter,
    private val subCategoryModel: GetSubCategoryModel,
    private val allowEdit:Boolean
):PosterCallback {

    override fun onEditClick(sortTemplateModel: CartoonListData) {}

    override fun onDeleteClick(sortTemplateModel: CartoonListData) {}

    override fun onCopyClick(template: CartoonListData) {}

    override fun onInfoClick(template: CartoonListData) {}

    override fun onItemClick(template: CartoonListData, position: Int) {
        val templateList = arrayListOf<CartoonListData>()
        // Entries of other types are dropped, so the forwarded list can be shorter than
        // holder.items.
        for (item in holder.items) {
            if (item is CartoonListData) {
                templateList.add(item)
            }
        }
        // pageType is passed in two argument slots; the sub-category id must be set, because a
        // null id throws at the !! below.
        owner.callback.onCartoonClick(
            template,
            templateList,
            holder.lastPage,
            holder.pageType,
            position,
            subCategoryModel.subCategory_id!!,
            holder.pageType,
            allowEdit
        )
    }
}

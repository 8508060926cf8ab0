/*
 * Handles clicks on cartoon posters within one subcategory row. On a tap it gathers the row's
 * cartoon items and hands them to the parent adapter's callback, together with the row's paging
 * state and the subcategory it belongs to.
 */
package app.ui.adapter

import app.cartoon.adapter.CartoonPosterAdapter
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.GetSubCategoryModel

/**
 * The holder supplies the loaded items and paging fields. The parent supplies the callback. The
 * subcategory and lock flag are fixed when the listener is built.
 */
internal class CartoonTemplateListener(
    private val holder: CategoryAdapter2.CategoryViewHolder,
    private val parent: CategoryAdapter2,
    private val subCategory: GetSubCategoryModel,
    private val isLocked: Boolean
) : CartoonPosterAdapter.PosterCallback {
    public override fun onItemClick(template: CartoonListData, position: Int) {
        // The holder's item list can mix types, so only CartoonListData entries are copied, in
        // their original order.
        val list = ArrayList<CartoonListData>()
        for (i in 0 until holder.items.size) {
            val data = holder.items[i]
            if (data is CartoonListData) {
                list.add(data)
            }
        }
        // The subcategory id is force-unwrapped, so a null id throws here instead of reaching the
        // callback.
        parent.callback.onCartoonClick(
            template,
            list,
            holder.lastPage,
            holder.loadType,
            position,
            subCategory.subCategory_id!!,
            holder.loadType,
            isLocked
        )
    }

    override fun onEditClick(sortTemplateModel: CartoonListData) {
    }

    override fun onDeleteClick(sortTemplateModel: CartoonListData) {
    }

    override fun onCopyClick(template: CartoonListData) {
    }

    override fun onInfoClick(template: CartoonListData) {
    }

}

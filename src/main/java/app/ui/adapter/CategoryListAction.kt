/*
 * A no-argument function that, when invoked, forwards the held category to the adapter callback's
 * onWhatsappCategoryClick.
 */
package app.ui.adapter

import com.alvovan.adbanao.admin.model.WhatsappCategoryList

class CategoryListAction(
    private val adapter: HomeAdapter,
    private val categoryList: WhatsappCategoryList
) : () -> Unit {
    override fun invoke() {
        adapter.callback.onWhatsappCategoryClick(categoryList)
    }
}

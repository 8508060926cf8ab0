/*
 * Zero-argument function object that passes its category to the owner adapter's
 * callback.onCategoryClick when invoked.
 */
package app.ui.adapter

import com.alvovan.adbanao.admin.model.WhatsappCategoryList

class CategoryActionHandler(
    private val owner: CategoryAdapter2,
    private val category: WhatsappCategoryList
) : (() -> Unit) {
    override fun invoke() {
        owner.callback.onCategoryClick(category)
    }
}

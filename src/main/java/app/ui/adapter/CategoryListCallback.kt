/*
 * Fills one WhatsApp category row of HomeAdapter from a fetched template list. A non-empty list is
 * copied into the category and shown through a StickerPreviewAdapter whose actions go to
 * CategoryListAction. An empty list clears and hides the row. In both cases the owner's callback
 * is told that loading finished.
 */
package app.ui.adapter

import android.view.View
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class CategoryListCallback(
    private val categoryList: WhatsappCategoryList,
    private val viewHolder: HomeAdapter.WhatsappHolder,
    private val owner:HomeAdapter
):ApiCallback<SuperResponse<List<SortTemplateModel>>>() {


    override fun onSuccess(model: SuperResponse<List<SortTemplateModel>>?) {
        // A null model or null list returns early, before onLoadComplete, so the owner is not
        // notified in those cases.
        val response = model ?: return

        try {
            val templateList = response.response ?: return
            // Each success replaces the category's list with a fresh one, so repeated loads do not
            // pile up entries.
            categoryList.template = ArrayList<SortTemplateModel>()
            if (templateList.isNotEmpty()) {
                categoryList.template!!.addAll(templateList)
                viewHolder.recycler.visibility = View.VISIBLE
                val adapter = app.sticker.ui.adapter.StickerPreviewAdapter(
                    categoryList.template!!,
                    CategoryListAction(owner, categoryList)
                )
                viewHolder.recycler.setAdapter(adapter)
            } else {
                viewHolder.constraint.removeAllViews()
                viewHolder.constraint.visibility = View.GONE
            }
            owner.callback.onLoadComplete()
        } catch (e: Exception) {
            // Exceptions are only printed; if one is thrown before onLoadComplete, that call is
            // skipped.
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

}

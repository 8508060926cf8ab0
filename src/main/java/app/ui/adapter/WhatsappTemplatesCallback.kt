package app.ui.adapter

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

/**
 * Stickers of a WhatsApp category row on the home feed: they are kept on the category and shown in
 * the row's preview list; a tap on a preview opens the category.
 */
class WhatsappTemplatesCallback(
    private val category: WhatsappCategoryList,
    private val holder: HomeAdapter.WhatsappHolder,
    private val adapter: HomeAdapter
) : ApiCallback<SuperResponse<List<SortTemplateModel>>>() {
    override fun onSuccess(data: SuperResponse<List<SortTemplateModel>>?) {
        val stickers = data?.response ?: return
        category.template = ArrayList(stickers)
        holder.recycler.visibility = View.VISIBLE
        holder.recycler.adapter = StickerPreviewAdapter(category.template!!) {
            adapter.callback.onWhatsappCategoryClick(category)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}

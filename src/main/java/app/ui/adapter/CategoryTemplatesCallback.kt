package app.ui.adapter

import app.network.ApiCallback
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

/**
 * Stickers of a WhatsApp category row in the search results: they are kept on the category and the
 * row is bound again, which shows them (or hides the preview list when there are none).
 */
class CategoryTemplatesCallback(
    private val category: WhatsappCategoryList,
    private val holder: CategoryAdapter2.WhatsappStickerViewHolder,
    private val adapter: CategoryAdapter2
) : ApiCallback<SuperResponse<List<SortTemplateModel>>>() {
    override fun onSuccess(data: SuperResponse<List<SortTemplateModel>>?) {
        val templates = data?.response ?: return
        category.template = ArrayList(templates)
        val position = holder.bindingAdapterPosition
        if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) adapter.notifyItemChanged(position)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}

    override fun showErrorMessage(errorMessage: String) {}
}

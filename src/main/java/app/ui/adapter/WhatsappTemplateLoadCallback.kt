/*
 * API callback that, on success, stores the returned templates in the category. It then fills the
 * row's sticker list with a StickerPreviewAdapter whose click action reports the category. The
 * validation and error callbacks do nothing, so a failed load leaves the row unchanged.
 */
package app.ui.adapter

import android.view.View
import app.network.ApiCallback
import app.sticker.ui.adapter.StickerPreviewAdapter
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse

class WhatsappTemplateLoadCallback(
    private val category: WhatsappCategoryList,
    private val holder: CategoryAdapter2.WhatsappStickerViewHolder,
    private val owner: CategoryAdapter2
) : ApiCallback<SuperResponse<*>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun onSuccess(`object`: SuperResponse<*>?) {
        `object`?.let {
            (it as SuperResponse<*>).response.let { response ->
                try {
                    // The cast only checks that the response is a List. A null response skips the
                    // block, and a non-List throws ClassCastException, which is caught below.
                    val sortTemplateModelList = response as List<SortTemplateModel>?
                    if (sortTemplateModelList != null) {
                        // A fresh list replaces any earlier templates, so repeated loads do not
                        // stack duplicates.
                        category.template = ArrayList<SortTemplateModel>()
                        category.template!!.addAll(sortTemplateModelList)
                        holder.stickersRecycler.visibility = View.VISIBLE
                        // The template list is non-null here, so 12 results show as 12 WhatsApp
                        // Stickers.
                        holder.countText.text =
                            "${if (category.template != null) category.template?.size else 0} WhatsApp Stickers"
                        holder.stickersRecycler.adapter =
                            StickerPreviewAdapter(category.template!!,
                                CategoryActionHandler(owner, category))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}

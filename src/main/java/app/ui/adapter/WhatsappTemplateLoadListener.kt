package app.ui.adapter

import android.view.View
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads the active stickers of a sticker category of the home feed and
 * shows them in its row; a tap opens the category.
 */
class WhatsappTemplateLoadListener(
    private val category: WhatsappCategoryList,
    private val holder: HomeAdapter.WhatsappHolder,
    private val adapter: HomeAdapter
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val token = task.result?.token
        if (!task.isSuccessful || token == null) return
        ApiClient.getApiService().getWhatsappStickers(token, category.id.toString(), true)
            .enqueue(object : ApiCallback<SuperResponse<List<SortTemplateModel>>>() {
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
            })
    }
}

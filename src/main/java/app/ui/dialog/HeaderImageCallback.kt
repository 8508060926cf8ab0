package app.ui.dialog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.HeaderImageGalleryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse

/**
 * Shows header image URLs in a 4-column grid; a tap goes through IndustrySelectHandler.
 */
class HeaderImageCallback(private val dialog: ImageSourceDialog2) : ApiCallback<SuperResponse<List<String>>>() {
    override fun onSuccess(result: SuperResponse<List<String>>?) {
        // The response can arrive after detach, when requireView() would throw.
        if (dialog.context == null) return
        // A null response leaves the grid without an adapter; errors are ignored.
        result?.let { response ->
            (response.response as List<String>?)?.let { headerImages ->
                dialog.requireView().findViewById<RecyclerView>(R.id.headerImageRecyclerView).layoutManager = GridLayoutManager(dialog.context, 4)
                dialog.requireView().findViewById<RecyclerView>(R.id.headerImageRecyclerView).adapter =
                    HeaderImageGalleryAdapter(headerImages, IndustrySelectHandler(dialog))
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

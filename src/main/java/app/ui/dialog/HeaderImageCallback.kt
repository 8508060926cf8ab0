/*
 * Receives the header image list from the API and binds it to ImageSourceDialog2's
 * headerImageRecyclerView.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.HeaderImageGallery
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.HeaderImageGalleryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse

/**
 * Shows the header images in a 4-column grid; a tap goes through IndustrySelectHandler.
 */
class HeaderImageCallback(private val dialog: ImageSourceDialog2) : ApiCallback<SuperResponse<List<HeaderImageGallery>>>() {
    override fun onSuccess(result: SuperResponse<List<HeaderImageGallery>>?) {
        // A null context means the dialog is no longer attached, so the callback stops before any
        // view lookup; requireView would otherwise throw.
        if (dialog.context == null) return
        // A null result or null response list leaves the grid unset.
        result?.let { response ->
            response.response?.let { headerImages ->
                dialog.requireView().findViewById<RecyclerView>(R.id.headerImageRecyclerView).layoutManager = GridLayoutManager(dialog.context, 4)
                dialog.requireView().findViewById<RecyclerView>(R.id.headerImageRecyclerView).adapter =
                    HeaderImageGalleryAdapter(headerImages, IndustrySelectHandler(dialog))
            }
        }
    }

    /**
     * Errors and validation failures are ignored, so the grid simply stays empty.
     */
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

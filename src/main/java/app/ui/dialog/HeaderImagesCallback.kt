/*
 * Handles the result of the header image request for HeaderImageGalleryDialog. Every outcome hides
 * the loader animation. On success, an empty list shows the no-data text, while a non-empty one
 * fills a four-column grid whose adapter sends selections to a TextSubmitHandler for the same
 * dialog. Error and validation results only hide the loader.
 */
package app.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.HeaderImageGalleryAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class HeaderImagesCallback(private val fragment: HeaderImageGalleryDialog) : ApiCallback<SuperResponse<*>>() {
    override fun onSuccess(`object`: SuperResponse<*>?) {
        val apiResponse = `object` as SuperResponse<*>?
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader)
                .setVisibility(View.GONE)
            if (apiResponse != null) {
                // A null response, or a null list, leaves the loader hidden with neither the grid
                // nor the no-data text shown.
                val headerImages = apiResponse.response as List<com.alvovan.adbanao.model.HeaderImageGallery>?
                if (headerImages != null) {
                    if (headerImages.isEmpty()) {
                        fragment.requireView().findViewById<TextView>(R.id.noDataFoundTextView)
                            .setVisibility(View.VISIBLE)
                    } else {
                        // With 4 spans, 10 images fill three rows of 4, 4 and 2.
                        fragment.requireView().findViewById<RecyclerView>(R.id.headerImageRecyclerView)
                            .setLayoutManager(
                                GridLayoutManager(
                                    fragment.context,
                                    4
                                )
                            )
                        fragment.requireView().findViewById<RecyclerView>(R.id.headerImageRecyclerView)
                            .setAdapter(
                                HeaderImageGalleryAdapter(
                                    headerImages,
                                    TextSubmitHandler(fragment)
                                )
                            )
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // The safe calls make a failure that arrives after the view is gone do nothing; the error
        // text itself is not shown.
        fragment.view?.findViewById<LottieAnimationView>(R.id.loader)
            ?.setVisibility(View.GONE)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loader)
            ?.setVisibility(View.GONE)
    }
}

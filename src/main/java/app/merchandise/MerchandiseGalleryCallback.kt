/*
 * Handles one page of gallery images fetched for the details activity. It hides the loader,
 * appends the images to the activity's selectedItems and records whether another page may follow.
 * The first response installs a horizontal GalleryAdapter built on that same list, which
 * GalleryAdapter keeps by reference. Later responses only notify the adapter, so it picks up the
 * appended items. Errors just hide the loader.
 */
package app.merchandise

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.merchandise.detail.adapter.GalleryAdapter
import app.merchandise.model.MerchandiseProductImage
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity

class MerchandiseGalleryCallback(private val activity: MerchandiseDetailsActivity, private val page: Int) : ApiCallback<SuperResponse<List<MerchandiseProductImage>>>() {
    override fun onSuccess(response: SuperResponse<List<MerchandiseProductImage>>?) {
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
        if (response != null) {
            val galleries: List<MerchandiseProductImage>? = response.response
            if (galleries != null) {
                // The preview section is hidden only when page 1 comes back empty; an empty later
                // page leaves it visible.
                if (galleries.isEmpty() && page == 1) activity.findViewById<RelativeLayout>(R.id.relativeMerchandisePreview).visibility = View.GONE else activity.findViewById<RelativeLayout>(R.id.relativeMerchandisePreview).visibility = View.VISIBLE
                // A page of 12 or more images suggests more remain. For example, page 2 with 12
                // images sets lastPage to 3, while page 2 with 5 images leaves it at 2.
                activity.lastPage = if (galleries.size >= 12) page + 1 else page
                activity.selectedItems.addAll(galleries)
            }
        }
        // This runs even when the response or its list is null, so the recycler gets an adapter in
        // every success case.
        activity.findViewById<RecyclerView>(R.id.recyclerProductGallary).setHasFixedSize(true)
        if (activity.findViewById<RecyclerView>(R.id.recyclerProductGallary).adapter == null) {
            activity.findViewById<RecyclerView>(R.id.recyclerProductGallary).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
            activity.findViewById<RecyclerView>(R.id.recyclerProductGallary).setAdapter(GalleryAdapter(activity.selectedItems, ProductImageViewer(activity)))
        } else {
            activity.findViewById<RecyclerView>(R.id.recyclerProductGallary).adapter!!.notifyDataSetChanged()
        }
    }

    @Override
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
    }

    @Override
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loader).visibility = View.GONE
    }
}

/*
 * Loads one page of product gallery images into the shop activity. Each page's items are added to
 * the activity's shared item list, and the page count moves forward when a page looks full. The
 * horizontal gallery list is set up on the first response and refreshed on later ones. Errors only
 * hide the loader.
 */
package app.merchandise

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.shop.ShopActivity
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.merchandise.detail.adapter.GalleryAdapter
import app.merchandise.model.MerchandiseProductImage

class ProductGalleryCallback(
    private val activity: ShopActivity,
    private val page: Int
) : ApiCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        val response = data as SuperResponse<*>?
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE

        (response?.response as List<*>?)?.let { list ->
            if (list.isEmpty() && page == 1) {
                // An empty first page means there is nothing to show, so the heading is hidden;
                // any other page makes it visible.
                activity.findViewById<TextView>(R.id.txtShopPreviewLable).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.txtShopPreviewLable).visibility = View.VISIBLE
            }

            // A page of 12 or more items suggests another may follow: page 2 with 12 items sets 3,
            // and page 2 with 5 items stays at 2.
            activity.totalPages = if (list.size >= 12) page + 1 else page

            activity.items.addAll(list as List<MerchandiseProductImage>)
        }

        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerProductGallary)
        // The adapter holds activity.items itself, so later pages need only a refresh after that
        // list grows.
        if (recycler.adapter == null) {
            recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            recycler.adapter = GalleryAdapter(activity.items, ProductImagesOpener(activity))
        } else {
            recycler.adapter!!.notifyDataSetChanged()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }
}

/*
 * Receives the shop product list from the API. Every outcome hides the loader first, and the error
 * paths do nothing more. On success the products are filtered and shown in recyclerShopProduct
 * through a new ShopProductAdapter. Tapping an item opens MerchandiseDetailsActivity with that
 * product as the product extra.
 */
package app.merchandise

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.merchandise.detail.adapter.ShopProductAdapter
import app.merchandise.model.MerchandiseListModel
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity
import com.alvovan.adbanao.shop.ShopActivity
import com.airbnb.lottie.LottieAnimationView

class ShopProductsCallback(private val activity: ShopActivity) : ApiCallback<SuperResponse<List<MerchandiseListModel>>>() {

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

    override fun onSuccess(result: SuperResponse<List<MerchandiseListModel>>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        // A null result or a null response leaves the current list as it was.
        result?.response?.let { products ->
            // Products with neither front nor back image data are left out of the list; a tap's
            // position is a position in this shown list.
            val shown = products.filterTo(ArrayList()) {
                it.frontImgData != null || it.backImgData != null
            }
            activity.findViewById<RecyclerView>(R.id.recyclerShopProduct).adapter =
                ShopProductAdapter(shopList = shown) {
                    activity.startActivity(Intent(activity, MerchandiseDetailsActivity::class.java).apply {
                        // The filtered list is indexed rather than products, so the opened product
                        // matches the tapped row.
                        putExtra("product", shown[it])
                    })
                }
        }
    }
}

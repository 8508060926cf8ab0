/*
 * Fills the product list screen from an API response. On success it hides the loading animation
 * and gives the recycler view a vertical LinearLayoutManager and a ProductAdapter with a click
 * handler. If DeepLinkHandler holds a pending product id, the matching product opens in
 * ProductDetailsActivity. Error and validation failures both hide the animation and show the
 * try-again snackbar.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.ProductAdapter
import app.util.DeepLinkHandler
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ProductDetailsActivity
import com.alvovan.adbanao.activities.ProductListActivity
import com.alvovan.adbanao.model.Product
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class ProductListCallback(
    private val activity: ProductListActivity
) : ApiCallback<SuperResponse<List<Product>>>() {

    override fun onSuccess(data: SuperResponse<List<Product>>?) {
        // A null response or a null product list hides the loading animation, shows the error
        // snackbar and returns here.
        val response = data as SuperResponse<List<Product>>?
        val productList = response?.response as List<Product>? ?: run {
            // showErrorMessage ignores its argument and always shows the fixed try-again text.
            showErrorMessage("")
            return
        }

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
        activity.findViewById<RecyclerView>(R.id.recyclerView).adapter =
            ProductAdapter(
                productList,
                ProductClickHandler(activity)
            )

        // open the pending product directly if its id was requested
        val productId = DeepLinkHandler.brandMallProductId
        if (productId != null) {
            // Ids are compared as strings, so a product with id 42 matches the pending value "42";
            // the first match is used.
            val openShoppingProduct = productList.find { product ->
                product.id.toString() == productId
            }
            // The pending id is cleared before the match check, so it is used once even when no
            // product matches.
            DeepLinkHandler.brandMallProductId = null

            if (openShoppingProduct != null) {
                val detailsIntent =
                    Intent(activity, ProductDetailsActivity::class.java)
                detailsIntent.putExtra("product", openShoppingProduct)
                activity.startActivity(detailsIntent)
                return
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }

    /**
     * Validation errors are handled the same way as other errors, and the details map is not
     * shown.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        showSnackbar(
            activity.findViewById<RelativeLayout>(R.id.rootView),
            activity.getString(com.adbanao.R.string.try_again)
        )
    }
}

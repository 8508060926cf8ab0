/*
 * Reacts to the product purchase request on ProductDetailsActivity. On success, the loader is
 * hidden and a non-cancelable success dialog opens, wired to RequirementClickListener. On either
 * failure path, the loader is hidden, the buy button is shown again and a retry snackbar appears.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.ui.dialog.PurchaseSuccessDialog
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ProductDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class ProductPurchaseCallback(private val activity: ProductDetailsActivity) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(`object`: SuperResponse<String>?) {
        val model = `object` as SuperResponse<String>?
        if (model != null) {
            if (model.isStatus) {
            }
            val a = activity
            a.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            val successDialog = PurchaseSuccessDialog()
            // With isCancelable false, a back press or an outside touch does not dismiss the
            // dialog.
            successDialog.isCancelable = false
            successDialog.listener = RequirementClickListener(a)
            successDialog.show(a.supportFragmentManager, "ProductPurchaseSuccessDialog")
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        val a = activity
        a.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // Showing the buy button again lets the purchase be started anew after a failure.
        a.findViewById<RelativeLayout>(R.id.buyNowButton).visibility = View.VISIBLE
        val rootView: RelativeLayout = a.findViewById(R.id.rootView)
        showSnackbar(rootView, a.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        val a = activity
        a.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        a.findViewById<RelativeLayout>(R.id.buyNowButton).visibility = View.VISIBLE
        val rootView: RelativeLayout = a.findViewById(R.id.rootView)
        showSnackbar(rootView, a.getString(com.adbanao.R.string.try_again))
    }
}

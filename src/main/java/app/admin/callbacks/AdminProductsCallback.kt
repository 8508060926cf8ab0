/*
 * Handles the result of the admin product-list request. Every outcome hides the loader animation.
 * A success installs an AdminProductAdapter on the product RecyclerView, and that adapter's
 * callback is a MerchandiseEditLauncher bound to the same activity, so product actions from the
 * list reach the editor launcher.
 */
package app.admin.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminMerchandiseProductActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.merchandise.model.MerchandiseListModel
import app.network.ApiCallback
import app.ui.adapter2.AdminProductAdapter

class AdminProductsCallback(
    private val activity: AdminMerchandiseProductActivity

) : ApiCallback<SuperResponse<List<MerchandiseListModel>>>() {

    override fun onSuccess(response: SuperResponse<List<MerchandiseListModel>>?) {

        val superResponse = response as SuperResponse<*>?
        activity.findViewById<LottieAnimationView>(R.id.loader)
            .visibility = View.GONE

        // A null response or null list sets the RecyclerView adapter to null, which clears any
        // list shown before. A non-null list, even an empty one, gets a fresh adapter.
        val data = superResponse?.response as List<MerchandiseListModel>?
        activity.findViewById<RecyclerView>(R.id.recyclerAdminProducts)
            .adapter = data?.let {
            AdminProductAdapter(
                list = it,
                callback = MerchandiseEditLauncher(activity)
            )
        }
    }



    /**
     * The error and validation paths only stop the loader. The list stays as it was and no message
     * is shown.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader)
            .visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader)
            .visibility = View.GONE

    }
}

/*
 * After a successful brand lookup from DashboardActivity, opens BrandDetailsActivity with the
 * brand in the "brand" extra and "is_following" always set to true. A null response or null brand
 * does nothing, and so do a validation error and an error message, so the user stays on the
 * dashboard.
 */
package app.listeners

import android.content.Intent
import app.network.ApiCallback
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.Brands
import com.alvovan.adbanao.model.SuperResponse

class BrandDetailsCallback(private val activity: DashboardActivity): ApiCallback<SuperResponse<Brands>>() {
    override fun onSuccess(response: SuperResponse<Brands>?) {
        if (response != null) {
            val brand = response.response as Brands?
            if (brand != null) {
                val intent = Intent(activity, BrandDetailsActivity::class.java)
                intent.putExtra("brand", brand)
                intent.putExtra("is_following",true)
                activity.startActivity(intent)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}

/*
 * After a follow request succeeds, opens the politician details screen with the returned
 * politician and is_following set to true. Errors and validation failures are ignored, so the user
 * stays on the dashboard with no feedback.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.PolticianDetailsActivity
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class PoliticianFollowCallback(
    private val activity: DashboardActivity
) : ApiCallback<SuperResponse<PoliticianModel>>() {
    
    override fun onSuccess(response: SuperResponse<PoliticianModel>?) {
        // Nothing opens when the response or its payload is null.
        response?.response?.let { data ->
            val politician = data as PoliticianModel
            val intent = Intent(activity, PolticianDetailsActivity::class.java)
            intent.putExtra("politician", politician)
            intent.putExtra("is_following", true)
            activity.startActivity(intent)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Handle error silently
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Handle validation error silently
    }
}

package app.listeners

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity
import com.alvovan.adbanao.model.SuperResponse

/**
 * Reply to a city the user added by hand (district and city names, sent by CityUpdateListener).
 * The loader hides in every case; on success the user is told and the city screen closes.
 */
class CityUpdateCallback(private val activity: BottomDialogSelectCityActivity) :
    ApiCallback<SuperResponse<Int?>>() {

    override fun onSuccess(data: SuperResponse<Int?>?) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, "City added successfully", Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
    }
}

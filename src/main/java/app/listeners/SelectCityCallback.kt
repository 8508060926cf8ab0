/*
 * On a successful city selection, hides the loader, turns off the isShowLocateCityCta preference
 * and closes the bottom-dialog activity. On errors it only hides the loader, so the dialog stays
 * open for another try.
 */
package app.listeners

import android.content.Context
import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback

class SelectCityCallback(val activity: BottomDialogSelectCityActivity) :
    ApiCallback<SuperResponse<*>>() {

    /**
     * The response body is not read, so any call to onSuccess counts as done.
     */
    override fun onSuccess(response: SuperResponse<*>?) {
        try {
            activity.findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
            // The preferences file is named by the app_name string and opened through the
            // application context.
            val editPrefs = AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance()
                    .appContext.getString(com.adbanao.R.string.app_name), Context.MODE_PRIVATE
            ).edit()
            editPrefs.putBoolean("isShowLocateCityCta", false)
            editPrefs.apply()
            editPrefs.commit()
            activity.finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
    }
}

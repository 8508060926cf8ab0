/*
 * Handles a successful city-update call for the dashboard. It copies the chosen location into the
 * saved brand details and stores them as JSON under "UserData". It then shows the city name in two
 * home-fragment labels, clears a locate-city preference flag and logs a city_selected analytics
 * event. Every step runs in one try block, so an exception skips the steps after it and is only
 * printed.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.google.firebase.analytics.FirebaseAnalytics
import app.network.ApiCallback
import app.util.saveString

class CitySelectedCallback(
    private val activity: DashboardActivity,
    private val subLocality: String?,
    private val cityId: String?,
    private val cityName: String?,
    private val stateName: String?,
    private val countryName: String?
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        try {
            val cardPurchase = DashboardActivity.cardPurchase
            val savedUserData = activity.getBrandDetails()

            savedUserData?.apply {
                this.subLocality = this@CitySelectedCallback.subLocality
                // The city id is stored in talukaName and the city name in districtName, so
                // readers of UserData must look in those fields.
                talukaName = this@CitySelectedCallback.cityId
                districtName = this@CitySelectedCallback.cityName
                stateName = this@CitySelectedCallback.stateName
                countryName = this@CitySelectedCallback.countryName
            }
            // If getBrandDetails returned null, the apply block is skipped and Gson writes the
            // JSON literal null under "UserData".
            saveString("UserData", com.google.gson.Gson().toJson(savedUserData))

            // requireView throws when the home fragment has no view, which skips the preference
            // and analytics steps below. A null city name shows as an empty label.
            activity.homeFragment.requireView().findViewById<TextView>(R.id.addressTextView).text = cityName ?: ""
            activity.homeFragment.requireView().findViewById<TextView>(R.id.addressTextView1).text = cityName ?: ""

            val context = AppController.getInstance().appContext
            val sharedPref = context.getSharedPreferences(context.getString(com.adbanao.R.string.app_name), Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            // Writes false under isShowLocateCityCta in the preferences file named after the
            // app_name string.
            editor.putBoolean("isShowLocateCityCta", false)
            editor.apply()
            editor.commit()

            // The event is logged only when a city id was given, and the id is sent as the city_id
            // parameter.
            cityId?.let {
                activity?.let { firebaseAnalytics ->
                    FirebaseAnalytics.getInstance(firebaseAnalytics).logEvent("city_selected",
                        Bundle().apply { putString("city_id", it) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

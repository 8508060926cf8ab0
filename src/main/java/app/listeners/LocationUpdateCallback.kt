/*
 * Completes a location update on MyProfileActivity whenever onSuccess runs, without reading the
 * response. The new locality, taluka, district, state and country are written into the user
 * details, saved as JSON under "UserData" and shown on the profile. The isShowLocateCityCta
 * preference is turned off, a city_selected analytics event is logged when a taluka is present,
 * and a confirmation toast appears. Server and validation errors are ignored.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.alvovan.adbanao.activities.MyProfileActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.network.ApiCallback
import app.util.saveString

internal class LocationUpdateCallback(
    private val activity: MyProfileActivity,
    private val subLocality: String?,
    private val talukaName: String?,
    private val districtName: String,
    private val stateName: String,
    private val countryName: String
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(superResponse: SuperResponse<String?>?) {
        // Any exception is only printed. A failure partway through keeps the steps already done
        // and skips the rest, including showLocation.
        try {
            val locationData = activity.getUserDetails()
            locationData.subLocality = subLocality
            locationData.talukaName = talukaName
            locationData.districtName = districtName
            locationData.stateName = stateName
            locationData.countryName = countryName
            saveString("UserData", com.google.gson.Gson().toJson(locationData))
            val sharedPreferenceHelper = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
            sharedPreferenceHelper.putBoolean("isShowLocateCityCta", false)
            sharedPreferenceHelper.apply()
            sharedPreferenceHelper.commit()

            // The taluka name is sent as the event's city_id parameter.
            talukaName?.let { cityId ->
                val mFirebaseAnalytics =  activity?.let { FirebaseAnalytics.getInstance(it) }
                val bundle = Bundle()
                bundle.putString("city_id", cityId)
                mFirebaseAnalytics?.logEvent("city_selected", bundle)// logging event to track city select
            }
            Toast.makeText(activity, "City updated successfully", Toast.LENGTH_LONG).show()

            activity.showLocation(locationData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

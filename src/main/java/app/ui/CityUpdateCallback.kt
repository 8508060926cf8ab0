/*
 * Runs after the city-update request succeeds and copies the location parts held by the callback
 * into the stored "UserData" JSON profile. It then clears the "isShowLocateCityCta" flag and logs
 * a Firebase "city_selected" event. Last, it shows a toast. The response body is never read. All
 * of this work happens only while the fragment is attached, and any exception is printed and
 * swallowed. Errors and validation failures are ignored.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.network.ApiCallback
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * The five location parts may each be null, and they are written as-is, so a null clears that
 * field in the stored profile.
 */
class CityUpdateCallback(
    private val fragment: NewHomeFragment,
    private val subLocality: String?,
    private val talukaName: String?,
    private val districtName: String?,
    private val stateName: String?,
    private val countryName: String?
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        val subLocality = subLocality
        val talukaName = talukaName
        val districtName = districtName
        val stateName = stateName
        val countryName = countryName
        try {
            // A null context means the fragment is detached, and skipping here keeps the later
            // requireContext() calls from throwing.
            if (fragment.context != null) {
                //code To get class from json
                val strUserData: String = getStringValue("UserData")

                // Any parse failure here is caught below, so the stored profile stays untouched
                // and no toast appears.
                val userData: UploadBrandDetailsModel = Gson().fromJson(
                    strUserData,
                    UploadBrandDetailsModel::class.java
                )

                // Only the location fields are replaced, and every other profile field passes
                // through the Gson round-trip unchanged.
                userData.subLocality = subLocality
                userData.talukaName = talukaName
                userData.districtName = districtName
                userData.stateName = stateName
                userData.countryName = countryName
                //code To save object in json
                val currentUser: String = Gson().toJson(userData)
                saveString("UserData", currentUser)

                // A separate preferences file named after the app_name string.
                val sharedPref = AppController.getInstance().getAppContext().getSharedPreferences(
                    AppController.getInstance().getAppContext().getString(R.string.app_name),
                    Context.MODE_PRIVATE
                )
                val editor = sharedPref.edit()
                editor.putBoolean("isShowLocateCityCta", false)
                editor.apply()
                editor.commit()

                //here log an event of selected city
                talukaName?.let {

                    // The event is logged only when talukaName is non-null, and the taluka name is
                    // sent under the key "city_id".
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext())

                    val bundle = Bundle()
                    bundle.putString("city_id", it)

                    mFirebaseAnalytics.logEvent("city_selected", bundle)
                }

                Toast.makeText(fragment.requireContext(), "City updated successfully", Toast.LENGTH_LONG).show()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

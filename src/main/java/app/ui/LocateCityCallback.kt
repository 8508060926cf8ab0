/*
 * Handles the server reply to a location update started from a HomeFragment. On success it reads
 * the stored "UserData" JSON into an UploadBrandDetailsModel and overwrites its five location
 * fields with the constructor's values. It then writes the model back. Next it sets the
 * "isShowLocateCityCta" preference to false. It logs a "city_selected" analytics event when a
 * taluka name is given and shows a toast. Error and validation callbacks do nothing.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.network.ApiCallback
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class LocateCityCallback(private val fragment: HomeFragment, private val subLocality: String,
                         private val talukaName: String?,
                         private val districtName: String,
                         private val stateName: String,
                         private val countryName: String,
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(any: SuperResponse<String?>?) {
        val response = any as SuperResponse<*>?
        try {
            // Stops if the fragment is detached, because requireContext below would throw.
            if (this.fragment.context == null) {
                return
            }
            // If the stored string can't be turned into a model, the exception is caught below and
            // the preference, event and toast are all skipped.
            val uploadBrandDetailsModel =
                Gson().fromJson(
                    getStringValue("UserData"), UploadBrandDetailsModel::class.java
                ).let {
                    it.subLocality = subLocality
                    it.talukaName = talukaName
                    it.districtName = districtName
                    it.stateName = stateName
                    it.countryName = countryName
                    saveString(
                            "UserData",
                            Gson().toJson(it)
                        )
                }

            // Save a flag that we don't show a CTA anymore.
            val editor = AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance().appContext.getString(
                    R.string.app_name
                ), Context.MODE_PRIVATE
            ).edit()
            // The preferences file is named after the app_name string resource.
            editor.putBoolean(
                "isShowLocateCityCta",
                false
            )
            editor.apply()
            editor.commit()
            // The taluka name is sent under "city_id"; without one no event is logged.
            if (this.talukaName != null) {
                // Logs an app event.
                val firebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(this.fragment.requireContext())
                val bundle = Bundle()
                bundle.putString("city_id", this.talukaName)
                firebaseAnalytics?.logEvent("city_selected", bundle)
            }
            Toast.makeText(
                this.fragment.requireContext(),
                "City updated successfully",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            // Any failure in parsing, saving, logging or the toast ends here, with no retry.
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {}
    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

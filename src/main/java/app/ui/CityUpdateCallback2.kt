/*
 * Handles the result of a city update request made from LogoFragment2. On success it rewrites the
 * location fields in the locally stored UserData JSON, clears the locate-city prompt flag and
 * hides that view, logs an analytics event when a taluka name is present, and shows a toast. Error
 * and validation callbacks do nothing.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Carries the chosen location values so onSuccess can copy them into the stored model; only
 * talukaName may be null.
 */
internal class CityUpdateCallback2(
    val fragment: LogoFragment2,
    val subLocality: String, val talukaName: String?,
    val districtName: String, val stateName: String, val countryName: String
) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(response: SuperResponse<String?>?) {
        try {
            // Skips all work once the fragment is detached, because the later steps need its view
            // and context.
            if (fragment.context != null) {
                val m = com.google.gson.Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                // For a non-primitive class wrap returns that same class, so this cast leaves the
                // parsed object unchanged.
                val modelRes = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel::class.java).cast(m)
                modelRes.subLocality = subLocality
                modelRes.talukaName = talukaName
                modelRes.districtName = districtName
                modelRes.stateName = stateName
                modelRes.countryName = countryName
                saveString("UserData", com.google.gson.Gson().toJson(modelRes))
                // isShowLocateCityCta is set to false in the app-named private preferences so the
                // stored state matches the view hidden below.
                val editor =
                    AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(
                            R.string.app_name
                        ), Context.MODE_PRIVATE
                    ).edit()
                editor.putBoolean("isShowLocateCityCta", false).apply()
                editor.commit()
                val constraintLocateCity = fragment.requireView().findViewById(
                    com.alvovan.adbanao.R.id.constraintLocateCity
                ) as ConstraintLayout
                constraintLocateCity.visibility = View.GONE

                // Logs the taluka name under city_id only when it is non-null.
                talukaName?.let {
                    val tagsFirebaseBundle = Bundle().apply {
                        putString("city_id", it)
                    }
                    fragment.requireContext()?.let {
                        FirebaseAnalytics.getInstance(it).apply {
                            logEvent("city_selected", tagsFirebaseBundle)
                        }
                    }
                }

                Toast.makeText(
                    fragment.requireContext(),
                    "City updated successfully",
                    Toast.LENGTH_LONG
                ).show()

            }
        } catch (e: Exception) {
            // Any exception in these steps is printed and swallowed, so the remaining steps, such
            // as the toast, are skipped.
            e.printStackTrace()
        }
    }

    /**
     * Failures are ignored, so the user sees no message and the locate-city view stays as it was.
     */
    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }
}
